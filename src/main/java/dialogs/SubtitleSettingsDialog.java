/*
 * Lets the user pick a subtitle text colour, background colour and size from three lists, and
 * shows each pick at once on a preview line. onCreateView fills subtitleStyle, taking it from the
 * caller or else from the stored settings, then builds the lists. Every list listener writes into
 * subtitleStyle and calls showPreview, so subtitleStyle is the state all parts share. OK writes
 * the three values to ChannelRepository, and both buttons then close the dialog.
 */
package dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.OptionAdapter;
import app.adapters.OrderAdapter;

import kotlin.jvm.functions.Function2;

import shadeed.auraplay.R;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;
import shtv.Shadeeds.youtivi.base.helper.DeviceUtils;
import shtv.Shadeeds.youtivi.models.WordModels;
import subtitles.SubtitleStyle;

/**
 * Picks the subtitle text colour, background colour and size; OK saves them for the players.
 */
public class SubtitleSettingsDialog extends DialogFragment implements View.OnClickListener {
    /** Sizes as fractions of the video height, in the order of R.array.subtitle_sizes. */
    public static final float[] TEXT_SIZES = {0.04f, 0.0533f, 0.065f, 0.08f};

    public Context context;
    /**
     * The caller can set this before the dialog is shown; when it is null, or its textColor is
     * null, onCreateView fills it from the stored settings.
     */
    public SubtitleStyle subtitleStyle;
    public ChannelRepository repository;
    /**
     * The colour strings of R.array.subtitle_colors and R.array.subtitle_background_colors. A
     * picked list position indexes straight into them, and each entry must be a string
     * Color.parseColor accepts.
     */
    public String[] textColors, backgroundColors;
    public TextView titleText, previewText;
    public RecyclerView textColorList, backgroundColorList, textSizeList;
    public Button okButton, cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_subtitle_settings, container, false);
        titleText = view.findViewById(R.id.txt_title);
        previewText = view.findViewById(R.id.txt_preview);
        textColorList = view.findViewById(R.id.recycler_text_color);
        backgroundColorList = view.findViewById(R.id.recycler_background_color);
        textSizeList = view.findViewById(R.id.recycler_text_size);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);

        WordModels words = DeviceUtils.getWordModels(getContext());
        titleText.setText(words.getSubtitle_settings());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        repository = new ChannelRepository(getContext(), 0);
        if (subtitleStyle == null) {
            subtitleStyle = new SubtitleStyle();
        }
        // Only a missing text colour triggers loading, and then all three values are replaced from
        // the repository; a style that arrives with a text colour keeps its own background and
        // size.
        if (subtitleStyle.textColor == null) {
            subtitleStyle.textColor = repository.getSubtitleTextColor();
            subtitleStyle.backgroundColor = repository.getSubtitleBackgroundColor();
            subtitleStyle.textSize = repository.getSubtitleTextSize();
        }
        textColors = getResources().getStringArray(R.array.subtitle_colors);
        backgroundColors = getResources().getStringArray(R.array.subtitle_background_colors);

        OptionAdapter textColorAdapter = new OptionAdapter(1);
        textColorAdapter.data = textColors;
        // indexOfColor compares without case, so a stored "#ffffff" still matches "#FFFFFF"; a
        // colour that is not in the list gives -1.
        textColorAdapter.selectedIndex = indexOfColor(textColors, subtitleStyle.textColor);
        // The position arrives as Object through Kotlin's Function2 and is cast to Integer; the
        // lambda returns null only because Function2 needs a return value.
        textColorAdapter.listener = (position, clicked) -> {
            subtitleStyle.textColor = textColors[(Integer) position];
            showPreview();
            return null;
        };
        textColorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        textColorList.setAdapter(textColorAdapter);

        OptionAdapter backgroundAdapter = new OptionAdapter(1);
        backgroundAdapter.data = backgroundColors;
        backgroundAdapter.selectedIndex = indexOfColor(backgroundColors, subtitleStyle.backgroundColor);
        backgroundAdapter.listener = (position, clicked) -> {
            subtitleStyle.backgroundColor = backgroundColors[(Integer) position];
            showPreview();
            return null;
        };
        backgroundColorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        backgroundColorList.setAdapter(backgroundAdapter);

        // Index 1 is the fallback when the stored size matches no entry. The 0.001 tolerance
        // absorbs float rounding, and the entries lie more than 0.01 apart, so at most one can
        // match. Example: a stored 0.065 gives sizeIndex 2, while a stored 0.05 keeps 1.
        int sizeIndex = 1;
        for (int i = 0; i < TEXT_SIZES.length; i++) {
            if (Math.abs(TEXT_SIZES[i] - subtitleStyle.textSize) < 0.001f) {
                sizeIndex = i;
            }
        }
        // The names must line up with TEXT_SIZES one to one, because the position the listener
        // receives indexes TEXT_SIZES.
        ArrayList sizeNames = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.subtitle_sizes)));
        Function2<Object, Object, Object> sizeListener = (position, clicked) -> {
            subtitleStyle.textSize = TEXT_SIZES[(Integer) position];
            showPreview();
            return null;
        };
        textSizeList.setLayoutManager(new LinearLayoutManager(getContext()));
        textSizeList.setAdapter(new OrderAdapter(getContext(), sizeNames, sizeIndex, sizeListener));

        // Draws the preview once with the starting values before any pick, and puts the remote's
        // focus on the text colour list.
        showPreview();
        textColorList.requestFocus();
        return view;
    }

    private static int indexOfColor(String[] colors, String color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i].equalsIgnoreCase(color)) {
                return i;
            }
        }
        return -1;
    }

    /** The preview line in the chosen colours, its size scaled from the normal size of 18sp. */
    public void showPreview() {
        previewText.setTextColor(Color.parseColor(subtitleStyle.textColor));
        previewText.setBackgroundColor(Color.parseColor(subtitleStyle.backgroundColor));
        // Scaled so that TEXT_SIZES[1] shows at 18sp: 0.08 gives 18 × 0.08 / 0.0533 ≈ 27sp, and
        // 0.04 gives about 13.5sp.
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f * subtitleStyle.textSize / TEXT_SIZES[1]);
    }

    @Override
    public void onClick(View v) {
        // Only OK stores the values; Cancel, like any other view, just closes.
        if (v.getId() == R.id.btn_ok) {
            repository.setSubtitleTextColor(subtitleStyle.textColor);
            repository.setSubtitleBackgroundColor(subtitleStyle.backgroundColor);
            repository.setSubtitleTextSize(subtitleStyle.textSize);
        }
        dismiss();
    }
}
