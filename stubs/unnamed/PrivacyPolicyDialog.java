// Stand-in for a terms-of-service dialog library: a title, the policy lines, the terms sentence
// (its {accept} mark becomes the Accept button's word, {terms}..{/terms} and {privacy}..{privacy}
// become links to the two addresses) and Accept / Cancel buttons that call the listener.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class PrivacyPolicyDialog {
    public static final String ACCEPT = "Accept";

    public interface OnClickListener {
        void onAccept();

        void onCancel();
    }

    private final Context context;
    private final String termsUrl, privacyUrl;
    private final List<String> lines = new ArrayList<>();
    private OnClickListener listener;
    private int textColor = 0xFF222222, accentColor = 0xFF3F51B5;
    private String title = "", termsText = "";

    public PrivacyPolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void setAcceptListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void addPolicyLine(String line) {
        lines.add(line);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTermsText(String text) {
        termsText = text;
    }

    /** The terms sentence as HTML: marks turned into the button's word and two links. */
    String termsHtml() {
        return TextUtils.htmlEncode(termsText)
                .replace("{accept}", ACCEPT)
                .replaceAll("\\{terms\\}(.*?)\\{/terms\\}", link(termsUrl))
                .replaceAll("\\{privacy\\}(.*?)\\{/?privacy\\}", link(privacyUrl));
    }

    private static String link(String url) {
        return Matcher.quoteReplacement("<a href=\"" + TextUtils.htmlEncode(url) + "\">") + "$1</a>";
    }

    public AlertDialog show() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        for (String line : lines) {
            body.addView(text("\u2022 " + line, pad));
        }
        TextView terms = text("", pad);
        terms.setText(Html.fromHtml(termsHtml()));
        terms.setLinkTextColor(accentColor);
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        body.addView(terms);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onAccept();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(accentColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(accentColor);
        return dialog;
    }

    private TextView text(String s, int pad) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(textColor);
        view.setPadding(0, 0, 0, pad / 2);
        return view;
    }
}
