/*
 * Acts as a single adapter object for many unrelated callback interfaces: network responses, task
 * listeners, audio sink events, stream encoding, object factories and a flow source. The integer
 * kind selects the behaviour, and the untyped target holds whatever that behaviour works on. Each
 * override casts target to the one type it needs, then forwards to it, posts an event task to a
 * dispatcher's Handler, or counts down a latch. Only the kind-only constructor, onSuccess, create
 * and the two Retrofit callbacks branch on kind; every other method relies on target alone.
 */
package app.core

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import actions.IntEventTask

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import androidx.media3.decoder.ffmpeg.c_2
import app.adapters.MovieUnlockListener

import app.movies.MovieDetailFragment as CastScreen
import app.sorting.DismissAction
import app.view.ViewRegistry

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as ByteArrayPool

import cache.DiskCacheProvider

import livetv.LiveBaseFragment as CatchUpScreen

import behavior.SwipeDismissBehavior

import com.bumptech.glide.load.Options as EncodeOptions
import com.bumptech.glide.load.Encoder

import engine.DecodeJob
import engine.EngineJob
import engine.JobListener

import epg.EpgFragment as EpgScreen

import executor.JobExecutor

import flow.FlowSink
import flow.FlowSource

import inject.InstanceProvider

import input.ContentInfoApi25

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.CountDownLatch

import jobs.EventTask

import kotlin.coroutines.coroutineContext

import memory.SizedCache

import org.chromium.net.d_2
import org.json.JSONException
import org.json.JSONObject

import com.bumptech.glide.util.pool.FactoryPools.Factory as ObjectFactory

import provider.ContextHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import safeflow.SafeFlowSink

import settings.Settings
import settings.SettingsJsonTransform

import shared.DefaultSettingsTransform
import shared.ResponseCallback

import settings.SettingsFragment as SheetHost

import shtv.Shadeeds.youtivi.models.CastResponse
import shtv.Shadeeds.youtivi.models.CatchUpEpg
import shtv.Shadeeds.youtivi.models.CatchUpEpgResponse
import shtv.Shadeeds.youtivi.models.MovieInfoResponse

import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
import sink.PositionAdvancingTask
import sink.SinkErrorTask
import sink.SinkListener
import sink.SkipSilenceTask
import sink.TrackEventTask

import state.ContextState

import support.TypedHolder

import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskSource
import tasks.TaskState

import time.TimeSource

import timing.UptimeTransform

import androidx.media3.common.util.Log as Logger

import widget.ValueBundle

/**
 * Both kind and target must match the callbacks that will be invoked. A wrong pairing is not
 * caught at construction; it fails with a cast exception at the first callback that reads target.
 * Because target is a public var, any code that reassigns it must keep the type those callbacks
 * expect.
 */
open class MultiHandler(@JvmField val kind: Int, @JvmField var target: Any?): Callback<Any>, InstanceProvider<Any>, ObjectFactory<Any>, d_2, SuccessListener<Any?>, FailureListener, CancelListener, Encoder<Any>, DismissAction, SinkListener, ViewCommand, FlowSource<Any?> {
    /**
     * Chooses the target from the kind alone. For example, kind 11 gets a latch with count 1, so a
     * single onSuccess, onFailure or onCanceled call releases a waiter. Kind 9 wraps a fresh
     * kind-12 handler that holds a TaskState.
     */
    constructor(kind: Int) : this(kind, null) {
        this.target = when (kind) {
            2 -> LinkedHashSet<Any?>()
            9 -> MultiHandler(12)
            11 -> CountDownLatch(1)
            12 -> TaskState()
            21 -> SizedCache(500L)
            // Kind 24 is listed explicitly so it keeps a null target instead of falling into the
            // default branch.
            24 -> null
            else -> if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderApi19(this)
            }
        }
    }
    /**
     * Kind 18 wraps the context in a ContextState created with false.
     */
    constructor(context: Context): this(18, ContextState(context, false))
    /**
     * Kind 29 stores the suspend block itself, which collect later runs against a wrapped sink.
     */
    constructor(i: suspend FlowSink<Any?>.() -> Unit) : this(29, i)
    /**
     * Kind 8 keeps the same three values either as a ContentInfoApi25 on API 25 and later, or as a
     * TypedHolder on older releases.
     */
    constructor(
        thumbnailUri: Uri,
        clipDescription: ClipDescription,
        imageUri: Uri
    ) : this(
        8, if (Build.VERSION.SDK_INT >= 25) {
            ContentInfoApi25(thumbnailUri, clipDescription, imageUri)
        } else {
            TypedHolder(thumbnailUri, clipDescription, imageUri, 27)
        }
    )

    /**
     * Copies the whole InputStream into the file through a pooled buffer. The result is true only
     * when every byte was written and the stream closed without an IOException.
     */
    override fun encode(
        model: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        val data = model as InputStream
        val arrayPool: ByteArrayPool = target as ByteArrayPool
        // Requests a 65536-byte array from the pool; the finally block hands it back on success
        // and failure alike.
        val buffer: ByteArray = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            // Each pass writes only the count just read. For a 150000-byte stream the passes write
            // 65536, 65536 and 18928 bytes, then read returns -1 and the loop ends.
            while (data.read(buffer).also { read = it } != -1) {
                os.write(buffer, 0, read)
            }
            // Closing inside the try means a failing close counts as a failed encode, leaving
            // success false.
            os.close()
            success = true
        } catch (e: IOException) {
            // The failure is logged only when debug logging is enabled for this tag; either way
            // the method returns false rather than throwing.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Makes sure the stream is closed when writing failed part way; an IOException here is
            // swallowed so it cannot replace the result.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Ignored.
                }
            }
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * Turns the descriptor held in target into a FileChannel, rejecting descriptors whose reported
     * size is -1.
     */
    @Throws(IOException::class)
    override fun g(): FileChannel {
        val parcelFileDescriptor = (target as ParcelFileDescriptor)
        // A size of -1 means the descriptor is not a regular file
        if (parcelFileDescriptor.statSize == -1L) {
            // The descriptor is closed before throwing, since the caller never receives an object
            // it could close itself.
            parcelFileDescriptor.close()
            throw IllegalArgumentException("Not a file: $parcelFileDescriptor")
        }
        // From here the descriptor is owned by the auto-closing stream whose channel is returned.
        return ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).channel
    }

    /**
     * Builds a new TypedHolder on every call from the holder's current context, a fresh
     * TimeSource(0) and a fresh UptimeTransform.
     */
    override fun get(): Any {
        val holder = target as ContextHolder
        return TypedHolder(holder.context as Context, TimeSource(0), UptimeTransform(), 26)
    }

    override fun onRendererCapabilitiesChanged() {
        (target as c_2).onRendererCapabilitiesChanged()
    }
    /**
     * Kind 10 completes the task of the TaskSource held inside a nested handler; every other kind
     * counts down the latch.
     */
    override fun onSuccess(result: Any?) {
        when (kind){
            10 -> ((target as MultiHandler).target as TaskSource).task.complete()
            else -> (target as CountDownLatch).countDown()
        }
    }

    /**
     * Failure, success and cancellation all count down the same latch, so a waiter is released
     * whatever the outcome but cannot tell which outcome occurred from the latch.
     */
    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Only sets flag K on target; unlike the sink callbacks below, nothing is posted.
     */
    override fun onSilenceSkipped() {
        (target as c_2).K = true
    }

    /**
     * If the dispatcher has no Handler, the event is dropped without error; each posting callback
     * below behaves the same way.
     */
    override fun onPositionAdvancing(playoutStartSystemTimeMs: Long) {
        val dispatcher = (target as c_2).n
        val handler = dispatcher.handler as Handler?
        handler?.post(PositionAdvancingTask(dispatcher, playoutStartSystemTimeMs))
    }
    /**
     * Closes the add-playlist dialog held by the settings screen in target.
     */
    override fun dismiss() {
        (target as SheetHost).addPlaylistDialog.dismiss()
    }

    /**
     * Posts an EventTask carrying the three values with tag 1.
     */
    override fun onUnderrun(
        totalLoaded: Int,
        bytesLoaded: Long,
        elapsedMs: Long
    ) {
        val dispatcher = (target as c_2).n
        val handler = dispatcher.handler as Handler?
        handler?.post(EventTask(dispatcher, totalLoaded, bytesLoaded, elapsedMs, 1))
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Returns false and leaves the view untouched when the behaviour refuses the dismiss.
     * Otherwise it slides the child one full width sideways, hides it and returns true.
     */
    override fun perform(child: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(child)) {
            val isRtl = child.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // The multiplier is -1 for start-to-end in right-to-left layouts and for end-to-start
            // in left-to-right layouts; every other combination, including other direction values,
            // gives 1.
            val directionMultiplier = if (
                (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) ||
                (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)
            ) -1 else 1
            val viewMap = ViewRegistry.viewMap
            // For a view 300 pixels wide with multiplier -1, this moves it 300 pixels left, fully
            // off its own bounds.
            child.offsetLeftAndRight(directionMultiplier * child.width)
            child.alpha = 0f
            return true
        }
        return false
    }

    /**
     * Only sets flag E on target.
     */
    override fun onPositionDiscontinuity() {
        (target as c_2).E = true
    }

    /**
     * Kind 3 builds a DecodeJob from the listener's p and q; every other kind builds an EngineJob
     * from the bundle.
     */
    override fun create(): Any {
        return when (kind) {
            3 -> {
                val obj = target as MovieUnlockListener
                DecodeJob(obj.p as DiskCacheProvider, obj.q as TypedHolder)
            }
            else -> {
                // The EngineJob parameters are positional, so these bundle fields must stay in
                // this order.
                val bundle = target as ValueBundle
                EngineJob(
                    bundle.diskCacheExecutor as JobExecutor,
                    bundle.sourceExecutor as JobExecutor,
                    bundle.sourceUnlimitedExecutor as JobExecutor,
                    bundle.animationExecutor as JobExecutor,
                    bundle.jobListener as JobListener,
                    bundle.resourceListener as JobListener,
                    bundle.pool as TypedHolder
                )
            }
        }
    }

    /**
     * Runs the stored block against a SafeFlowSink bound to the caller's coroutine context rather
     * than the raw collector.
     */
    override suspend fun collect(collector: FlowSink<Any?>) {
        val safeSink = SafeFlowSink(collector, coroutineContext)
        try {
            (target as suspend FlowSink<Any?>.() -> Unit).invoke(safeSink)
        } finally {
            // Runs even when the block throws or is cancelled.
            safeSink.releaseIntercepted()
        }
    }

    /**
     * The error is always logged before the post is attempted, so it is recorded even when no
     * Handler exists.
     */
    override fun onAudioSinkError(audioSinkError: Exception) {
        Logger.e("DecoderAudioRenderer", "Audio sink error", audioSinkError)
        val dispatcher = (target as c_2).n
        val handler = dispatcher.handler as Handler?
        handler?.post(SinkErrorTask(dispatcher, audioSinkError, 1))
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        val dispatcher = (target as c_2).n
        val handler = dispatcher.handler as Handler?
        handler?.post(SkipSilenceTask(dispatcher, skipSilenceEnabled))
    }

    /**
     * Initialization and release post the same task type, told apart only by the tag 0 or 1.
     */
    override fun onAudioTrackInitialized(audioTrackConfig: AudioTrackConfig) {
        val dispatcher = (target as c_2).n
        val handler = dispatcher.handler as Handler?
        handler?.post(TrackEventTask(dispatcher, audioTrackConfig, 0))
    }

    override fun onAudioTrackReleased(audioTrackConfig: AudioTrackConfig) {
        val dispatcher = (target as c_2).n
        val handler = dispatcher.handler as Handler?
        handler?.post(TrackEventTask(dispatcher, audioTrackConfig, 1))
    }

    /**
     * IntEventTask takes the value first and the dispatcher last, unlike the other tasks.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        val dispatcher = (target as c_2).n
        val handler = dispatcher.handler as Handler?
        handler?.post(IntEventTask(audioSessionId, 3, dispatcher))
    }

    /**
     * Each kind reacts to a network failure by showing an empty result, not by leaving earlier
     * data: kind 1 passes null, kind 6 and the default kind pass empty lists, and kind 14 passes
     * null to the callback.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind){
            1 -> {
                val o = target as CatchUpScreen<*>
                val allChannels = CatchUpScreen.allChannels
                o.updateEpgList(null)
            }
            6 -> {
                val o = target as EpgScreen
                o.listings = ArrayList()
                o.showListings(o.listings)
            }
            14 -> (target as ResponseCallback).invoke(null)
            else -> CastScreen.showCast(target as CastScreen, ArrayList())
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            1 -> {
                val o = target as CatchUpScreen<*>
                var epg_listings: List<CatchUpEpg>? = null
                // A non-2xx Retrofit response has a null body, so it falls to the else branch.
                if (response.body() != null && (response.body() as CatchUpEpgResponse).getEpg_listings() != null && !(response.body() as CatchUpEpgResponse).getEpg_listings().isEmpty()) {
                    epg_listings = (response.body() as CatchUpEpgResponse).getEpg_listings()
                    val allChannels = CatchUpScreen.allChannels
                    o.updateEpgList(epg_listings)
                    // channelList changes only for a non-empty listing; an empty or failed
                    // response leaves the previous channels in place.
                    o.channelList = (response.body() as CatchUpEpgResponse).getEpg_listings()
                } else {
                    val allChannels = CatchUpScreen.allChannels
                    o.updateEpgList(epg_listings)
                }
            }
            // Kind 6 always refreshes the screen, with an empty list standing in for a missing or
            // empty listing.
            6 -> {
                val o = target as EpgScreen
                if (response.body() != null && (response.body() as CatchUpEpgResponse).getEpg_listings() != null && !(response.body() as CatchUpEpgResponse).getEpg_listings().isEmpty()) {
                    o.listings = (response.body() as CatchUpEpgResponse).getEpg_listings()
                } else {
                    o.listings = ArrayList()
                }
                o.showListings(o.listings)
            }
            // Kind 14 hands the callback the body only when the response succeeded, otherwise
            // null, matching its failure path.
            14 -> {
                var castResponse: MovieInfoResponse? = null
                if (response.isSuccessful() && response.body() != null) {
                    castResponse = response.body() as MovieInfoResponse
                }
                (target as ResponseCallback).invoke(castResponse)
            }
            else -> {
                val o = target as CastScreen
                val castResponse2 = response.body()
                if (castResponse2 != null && response.isSuccessful) {
                    // Without a castHolder a successful result is dropped, whereas the empty-list
                    // path below runs regardless.
                    if (o.castHolder != null) {
                        CastScreen.showCast(o, (castResponse2 as CastResponse).cast)
                    }
                } else { // Not successful, or body is null
                    CastScreen.showCast(o, ArrayList())
                }
            }
        }
    }

    /**
     * The base answer is always false; subclasses override it to handle the given code and action.
     */
    open fun handleTransaction(
        code: Int,
        action: Int,
        data: Bundle?
    ): Boolean {
        return false
    }

    /**
     * getInt throws JSONException when settings_version is missing or not a number. Version 3 uses
     * UptimeTransform; any other version, for example 2, logs an error and uses
     * DefaultSettingsTransform.
     */
    @Throws(JSONException::class)
    open fun parseSettings(
        json: JSONObject
    ): Settings {
        val settingsVersion = json.getInt("settings_version")
        val settingsJsonTransform: SettingsJsonTransform
        settingsJsonTransform = when (settingsVersion) {
            3 -> UptimeTransform()
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                    null
                )
                DefaultSettingsTransform()
            }
        }
        // Target must be the DefaultSettingsTransform that supplies the defaults for whichever
        // transform was chosen.
        return settingsJsonTransform.buildFromJson(target as DefaultSettingsTransform, json)
    }

    /**
     * The base class exposes no slot node; subclasses may override this.
     */
    open fun peekSlot(index: Int): NodeInfo? {
        return null
    }

    /**
     * Likewise returns no overlay node unless overridden.
     */
    open fun peekOverlay(index: Int): NodeInfo? {
        return null
    }
}
