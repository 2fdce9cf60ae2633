/*
 * Prompts the user about a new version using the version data passed to the constructor, which
 * fills the title and notes and wires two buttons. Later only dismisses the dialog. Now dismisses
 * it, opens the download address in a viewer when the address begins with http, and then notifies
 * the listener if one is set.
 */
package com.obbezo.chunyi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.entity.VersionEntity;

/**
 * "New version" prompt with the version name and notes. Update opens an http download address itself, then tells the listener.
 */
public class UpdateDialog extends Dialog {

    /**
     * This is set after construction and may stay null, in which case the click skips the
     * callback.
     */
    private DownloadListener listener;

    public UpdateDialog(Context context, VersionEntity.DataBean version) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_update);
        ((TextView) findViewById(R.id.widget_update_title)).setText(context.getString(R.string.widget_update_title, version.getVersionName()));
        ((TextView) findViewById(R.id.widget_update_content)).setText(version.getContent());
        findViewById(R.id.widget_update_later).setOnClickListener(v -> dismiss());
        findViewById(R.id.widget_update_now).setOnClickListener(v -> {
            dismiss();
            // An https address passes too, since it begins with http. Any other value opens
            // nothing, yet the listener below still runs.
            if (version.getDownUrl().startsWith("http"))
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownUrl())));
            if (listener != null) listener.onDownload();
        });
    }

    public void setOnUpdateListener(DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener {
        void onDownload();
    }
}
