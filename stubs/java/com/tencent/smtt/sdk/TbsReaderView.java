// Stand-in for the X5/TBS document renderer (Tencent TBS SDK's TbsReaderView). The real one
// renders office/PDF files; this plain view shows the file's name and size and, for text-like
// files, the start of the text. Only the members the app calls are here.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final String[] TEXT_TYPES = {"txt", "csv", "xml", "json", "html", "htm", "md", "log"};
    private static final int TEXT_PREVIEW_BYTES = 4096;

    /** The stand-in reports no actions to the callback. */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** The real renderer may need to load a plug-in for the type; this one shows every type. */
    public boolean preOpen(String fileExt, boolean download) {
        return true;
    }

    public void openFile(Bundle bundle) {
        removeAllViews();
        // Only filePath is read from the bundle; the tempPath entry that the SDK's renderer uses
        // as its working folder is ignored by this stub.
        File file = new File(bundle.getString("filePath", ""));
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(pad, pad, pad, pad);

        TextView name = new TextView(getContext());
        name.setTextSize(17);
        name.setTextColor(Color.parseColor("#333333"));
        name.setText(file.getName());
        content.addView(name);

        TextView size = new TextView(getContext());
        size.setTextColor(Color.parseColor("#999999"));
        size.setText(file.exists() ? formatSize(file.length()) : "文件不存在");
        content.addView(size);

        if (file.exists() && isText(file.getName())) {
            TextView text = new TextView(getContext());
            text.setTextColor(Color.parseColor("#333333"));
            text.setPadding(0, pad, 0, 0);
            text.setText(readStart(file));
            content.addView(text);
        }

        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(content);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onStop() {
        removeAllViews();
    }

    private static boolean isText(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String type : TEXT_TYPES) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    private static String readStart(File file) {
        byte[] buffer = new byte[TEXT_PREVIEW_BYTES];
        int read = 0;
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while (read < buffer.length && (n = in.read(buffer, read, buffer.length - read)) > 0) {
                read += n;
            }
        } catch (IOException e) {
            return "";
        }
        return new String(buffer, 0, read, StandardCharsets.UTF_8);
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024.0));
    }
}
