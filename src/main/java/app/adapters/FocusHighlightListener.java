/*
 * Reacts to focus changes for four kinds of target chosen by kind. Kinds 0 and 1 swap a list row's
 * background between the focus drawable and transparent. Kind 2 makes a caption controller
 * recompute and apply its state. Any other kind updates a controls controller's focus flag.
 * Arrow-form cases do not fall through, so exactly one branch runs.
 */
package app.adapters;

import android.view.View;

import app.controls.CaptionController;
import app.controls.ControlsController;

import shadeed.auraplay.R;

public final class FocusHighlightListener implements View.OnFocusChangeListener
{
    public final int kind;
    /**
     * Its runtime type must match kind (CheckedTextHolder, CheckableTextViewHolder,
     * CaptionController, else ControlsController), or the cast throws ClassCastException.
     */
    public final Object holder;

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        switch (kind)
        {
            case 0 -> {
                CheckedTextHolder checkedTextHolder = (CheckedTextHolder) holder;
                if (hasFocus)
                {
                    checkedTextHolder.itemView.setBackgroundResource(R.drawable.live_item_focus_bg);
                }
                else
                {
                    checkedTextHolder.itemView.setBackgroundResource(R.color.trans_parent);
                }
            }
            case 1 -> {
                CheckableTextViewHolder checkableTextHolder = (CheckableTextViewHolder) holder;
                if (hasFocus)
                {
                    checkableTextHolder.itemView.setBackgroundResource(R.drawable.live_item_focus_bg);
                }
                else
                {
                    checkableTextHolder.itemView.setBackgroundResource(R.color.trans_parent);
                }
            }
            case 2 -> {
                CaptionController captionChangeListener = (CaptionController) holder;
                // hasFocus is not passed on; the controller derives its new state itself.
                captionChangeListener.applyState(captionChangeListener.computeState());
            }
            default -> {
                ControlsController controlsUpdater = (ControlsController) holder;
                // The flag is stored before refreshState runs. On focus loss the controller is
                // also deactivated and its pending mark cleared.
                controlsUpdater.focused = hasFocus;
                controlsUpdater.refreshState();
                if (!hasFocus)
                {
                    controlsUpdater.setActive(false);
                    controlsUpdater.pending = false;
                }
            }
        }
    }

    public FocusHighlightListener(int i, Object obj) {
        this.kind = i;
        this.holder = obj;
    }
}
