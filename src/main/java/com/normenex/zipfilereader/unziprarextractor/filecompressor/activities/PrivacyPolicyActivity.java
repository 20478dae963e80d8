/*
 * Consent screen that renders the policy text from an HTML string resource and waits for a choice.
 * Allow proceeds only when the terms checkbox is ticked: it stores isPrivacyAccepted as true,
 * opens MainScreenActivity and finishes, so back cannot return here; without the tick the tap does
 * nothing. Deny opens StarterActivity while this screen stays on the stack. The link text gets a
 * DialogActionListener built with 1.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import app.archive.ui.DialogActionListener;
import app.archive.ui.PreferenceStore;

import java.util.LinkedHashMap;

public final class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    public PreferenceStore prefsStore;
    public TextView linkView;
    public LinkedHashMap viewCache = new LinkedHashMap();
    public static int defaultFlag;

    @Override
    public void onClick(View v) {
        int id = v != null ? v.getId() : -1;
        if (id == R.id.btnAllowApp) {

            if (((CheckBox) this.findCachedView(R.id.checkboxTermAndCondition)).isChecked()) {
                if (prefsStore != null) {
                    // apply() writes asynchronously, so the flag may be stored after the next
                    // activity has started.
                    prefsStore.editor.putBoolean("isPrivacyAccepted", true).apply();
                }
                ((Button) this.findCachedView(R.id.btnAllowApp)).isClickable();
                this.startActivity(new Intent(this.getApplicationContext(), MainScreenActivity.class));
                // Finishing removes this screen, so back from the main screen does not come back
                // to the consent page.
                this.finish();
            }
        } else {
            id = v != null ? v.getId() : -1;
            if (id == R.id.textDeny) {
                this.startActivity(new Intent(this.getApplicationContext(), StarterActivity.class));
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy_policy);
        linkView = (TextView) this.findViewById(R.id.textPPLink);

        Button allowButton = (Button) this.findCachedView(R.id.btnAllowApp);
        if (allowButton != null) {
            allowButton.setOnClickListener(this);
        }

        TextView denyText = (TextView) this.findCachedView(R.id.textDeny);
        if (denyText != null) {
            denyText.setOnClickListener(this);
        }

        this.prefsStore = new PreferenceStore(this);
        // Legacy mode turns HTML block elements into paragraph breaks in the resulting styled
        // text.
        Spanned spanned = HtmlCompat.fromHtml(this.getString(R.string.privacy_text), HtmlCompat.FROM_HTML_MODE_LEGACY);

        ((TextView) this.findCachedView(R.id.textPolicy)).setText(spanned);

        linkView.setOnClickListener(new DialogActionListener(1, this));
    }

    public PrivacyPolicyActivity() {
    }

    /**
     * Caches each found view by id; ids that are not found are not stored and are looked up again
     * on the next call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }
}
