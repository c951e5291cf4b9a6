package com.synono.pack;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

public final class ClipboardUtils {

    public ClipboardUtils() {
        // Always throws, so the class is never instantiated and is used only through its static
        // methods.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static void copyText(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The first argument to newPlainText is the clip's label, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(new byte[]{},new byte[]{}), text));
    }

    public static CharSequence getText() {
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText yields a text form even when the first item holds a URI or an intent
            // rather than plain text.
            return clip.getItemAt(0).coerceToText(AppContext.get());
        }
        return null;
    }

    public static void copyUri(Uri uri) {
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        // newUri takes the content resolver so it can look up the URI's MIME type for the clip
        // description.
        clipboard.setPrimaryClip(ClipData.newUri(AppContext.get().getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}), uri));
    }

    public static Uri getUri() {
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Returns null when the first item holds text or an intent rather than a URI.
            return clip.getItemAt(0).getUri();
        }
        return null;
    }

    public static void copyIntent(Intent intent) {
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        clipboard.setPrimaryClip(ClipData.newIntent(StringDecoder.decode(new byte[]{},new byte[]{}), intent));
    }

    public static Intent getIntent() {
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(0).getIntent();
        }
        return null;
    }
}
