// Stands in for the colour picker library's dialog builder: a dialog of colour swatches (see _i),
// a label showing the selected colour, and OK / cancel buttons.
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class jj {

    public interface OnColorSelected {
        void onColorSelected(int color);
    }

    public interface OnColorOk {
        void onClick(DialogInterface dialog, int color, Integer[] allColors);
    }

    private final Context context;
    private int selected = Color.WHITE;
    private _i.a style = _i.a.FLOWER;
    private int density = 10;
    private OnColorSelected selectedListener;
    private String okText = "OK";
    private OnColorOk okListener;
    private String cancelText = "Cancel";
    private DialogInterface.OnClickListener cancelListener;
    private boolean showLabel;
    private int labelColor = Color.BLACK;

    private jj(Context context) {
        this.context = context;
    }

    public static jj a(Context context) {
        return new jj(context);
    }

    /** Start colour. */
    public jj b(int color) {
        selected = color;
        return this;
    }

    public jj a(_i.a style) {
        this.style = style;
        return this;
    }

    /** Swatches across. */
    public jj a(int density) {
        this.density = density;
        return this;
    }

    public jj a(OnColorSelected listener) {
        selectedListener = listener;
        return this;
    }

    public jj a(String text, OnColorOk listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public jj a(String text, DialogInterface.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    /** Shows the selected colour's code. */
    public jj a(boolean show) {
        showLabel = show;
        return this;
    }

    /** Colour of the code's text. */
    public jj c(int color) {
        labelColor = color;
        return this;
    }

    public Dialog a() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(labelColor);
        label.setVisibility(showLabel ? TextView.VISIBLE : TextView.GONE);
        showSelected(label);
        content.addView(new _i(context, style, density, new _i.Listener() {
            @Override
            public void onSwatch(int color) {
                selected = color;
                showSelected(label);
                if (selectedListener != null) {
                    selectedListener.onColorSelected(color);
                }
            }
        }));
        content.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (okListener != null) {
                            okListener.onClick(dialog, selected, new Integer[]{selected});
                        }
                    }
                })
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }

    private void showSelected(TextView label) {
        label.setText(String.format("#%08X", selected));
        label.setBackgroundColor(selected);
    }
}
