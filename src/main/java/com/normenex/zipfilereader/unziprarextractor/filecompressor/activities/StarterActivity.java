/*
 * Welcome screen whose Get Started button records privacy acceptance and opens MainScreenActivity.
 * onCreate turns the "Privacy Policy" phrase inside the layout's privacy text into a clickable
 * span. That span is given a DialogActionListener built with 2.
 */
package com.normenex.zipfilereader.unziprarextractor.filecompressor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normenex.zipfilereader.unziprarextractor.filecompressor.R;

import app.archive.ui.DialogActionListener;
import app.archive.ui.PreferenceStore;
import app.archive.ui.SelectableLinkSpan;

import kotlin.Pair;
import kotlin.Unit;

import java.util.LinkedHashMap;

public final class StarterActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView textView;
    public PreferenceStore prefsStore;
    public LinkedHashMap viewCache = new LinkedHashMap();
    public static int defaultFlag;

    @Override
    public void onClick(View v) {
        int id = v != null ? v.getId() : -1;
        // This activity is not finished here, so back from the main screen returns to it.
        if (id == R.id.btnGetStarted) {

            if (prefsStore != null) {
                prefsStore.editor.putBoolean("isPrivacyAccepted", true).apply();
            }
            this.startActivity(new Intent(this.getApplicationContext(), MainScreenActivity.class));
            StringBuilder builder = (new StringBuilder()).append("onClick: ");
            Unit result;
            if (prefsStore != null) {
                prefsStore.editor.putBoolean("isPrivacyAccepted", true).apply();
                result = Unit.INSTANCE;
            } else {
                result = null;
            }

            // The log reads "onClick: kotlin.Unit" when prefsStore exists and "onClick: null"
            // otherwise.
            Log.e("TAG", builder.append(result).toString());
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_starter);
        this.prefsStore = new PreferenceStore(this);
        this.textView = (TextView) this.findViewById(R.id.privacy);
        ((Button) this.findCachedView(R.id.btnGetStarted)).setOnClickListener(this);

        TextView text = this.textView;
        // Each pair holds a phrase to find and a listener that is passed to its span.
        Pair[] links = new Pair[]{new Pair<>("Privacy Policy", new DialogActionListener(2, this))};
        SpannableString spannable = new SpannableString(text.getText());
        // Starts at -1 so the first search begins at index 0; each later phrase is searched after
        // the previous match.
        int start = -1;

        // Turn each label found in the text into a clickable link
        for (int i = 0; i < links.length; i++) {
            Pair link = links[i];
            SelectableLinkSpan span = new SelectableLinkSpan(link);
            String label = (String) link.getFirst();
            // Example: in "Read our Privacy Policy" the phrase is found at 9, so the span covers 9
            // to 23. The phrase must be present, because a miss returns -1 and setSpan rejects a
            // negative start.
            start = text.getText().toString().indexOf(label, start + 1);
            // Exclusive at both ends, so text typed at either edge stays outside
            // the link.
            spannable.setSpan(span, start, label.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the clickable span would not receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannable, TextView.BufferType.SPANNABLE);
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
