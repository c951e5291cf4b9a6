/*
 * Shows a modal dialog that downloads a file from a URL into the app cache, shows byte progress,
 * and then asks the user to install the file. createView inflates the layout and looks up the
 * views, bindEvents wires the retry and cancel buttons, and checkAndDownload starts the flow,
 * sometimes after a confirmation prompt. DownloadCallback reacts to the transfer. An error offers
 * a retry that runs checkAndDownload again with autoResume turned off. Success records the file
 * path and a signature in SdkState, then prompts for installation. The forced flag decides
 * throughout whether the user can back out.
 */
package com.synono.pack;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

public class DownloadDialog extends BaseDialog<DownloadDialog> {
    public static final int DOWNLOAD_POOL_SIZE = 2;
    /**
     * Two-thread executor shared by every request this dialog starts; download passes it to each
     * BaseRequest.
     */
    public final Executor executor = new PriorityExecutor(DOWNLOAD_POOL_SIZE, true);
    public TextView messageView, titleView, progressText;
    public LinearLayout progressContainer;
    public FinishListener finishListener;
    public RelativeLayout progressLayout, retryLayout;
    public Button retryButton, cancelButton;
    public ProgressBar progressBar;
    public String message;
    /**
     * Handle of the most recent download; each download call replaces it, and the dismiss listener
     * uses it to cancel.
     */
    public HttpCallbacks.TaskHandle downloadTask;
    /**
     * Passed to every new request; an error retry sets it to false, so later requests are made
     * without auto-resume.
     */
    public boolean autoResume = true;
    /**
     * When true the back button cannot cancel the dialog, the cancel button is hidden, and every
     * prompt uses the non-cancelable confirm variant.
     */
    public boolean forced = true;
    public String url, savePath = null;

    public DownloadDialog(Context context, boolean forced, String url,
                          String message, FinishListener finishListener) {
        super(context, false);
        this.finishListener = finishListener;
        this.forced = forced;
        this.message = message;
        this.url = url;
    }

    public final void download(final boolean autoResume) {
        // API 24 and later save under the internal cache directory, older versions under the
        // external one; both add a decoded subfolder and the file name that DownloadDialogUtils
        // derives from the URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            savePath = context.getCacheDir() + File.separator +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + DownloadDialogUtils.getFileName(url);
        } else {
            savePath = context.getExternalCacheDir() + File.separator +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + DownloadDialogUtils.getFileName(url);
        }
        BaseRequest request = new BaseRequest(url);
        request.setAutoResume(autoResume);
        // With auto-rename off and an explicit save path, the request targets exactly savePath.
        request.setAutoRename(false);
        request.setSaveFilePath(savePath);
        request.setExecutor(executor);
        request.setCancelFast(true);
        // The handle is kept so that dismissing the dialog can cancel this transfer.
        downloadTask = Sdk.getHttpManager().download(request, new DownloadCallback());
    }

    @Override
    public View createView() {
        // Each resource id is resolved at runtime through ResourceUtils from a decoded name, not
        // from compile-time constants.
        View view = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        progressContainer = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        messageView = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        progressLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        retryLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        retryButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        cancelButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        progressBar = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        titleView = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        progressText = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        // Touching outside never closes the dialog; the back button cancels it only when not
        // forced.
        setCanceledOnTouchOutside(false);
        if (forced) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        // Runs on every dismissal path, including the cancel button and a prompt's onCancel; the
        // listener call and the task cancel both happen only when a listener was given.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finishListener != null) {
                    finishListener.onFinish();
                    if (downloadTask != null)
                        downloadTask.cancel();
                }
            }
        });
        return view;
    }

    @Override
    public void bindEvents() {
        // Starts in the progress state with the retry panel hidden; onWaiting swaps the two.
        progressLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        if (forced) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        // A null or empty message leaves the layout's own text.
        if (!TextUtils.isEmpty(message))
            messageView.setText(message);
        // Retry goes through checkAndDownload, so any confirmation prompt appears again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndDownload();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Entry point for both the first attempt and retries; it resets the panels to the progress
     * view first.
     */
    public final void checkAndDownload() {
        progressLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        // If the channel name equals a decoded string, the download starts at once. Otherwise a
        // prompt gates it, and that prompt is cancelable only when not forced; cancelling it
        // dismisses this dialog.
        if (SystemUtils.getChannelName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            download(autoResume);
        } else if (forced) {
            ToastUtils.showConfirm(context, context.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)), new CustomButtonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    download(autoResume);
                }
            });
        } else {
            ToastUtils.showCancelableConfirm(context, true, context.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)), new CustomButtonConfirmDialog.CancelableConfirmListener() {
                @Override
                public void onConfirm() {
                    download(autoResume);
                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            });
        }
    }

    /**
     * One instance serves as both the result callback and the progress callback for a single
     * request.
     */
    public class DownloadCallback implements HttpCallbacks.Callback<File>, HttpCallbacks.ProgressCallback<File> {
        public DownloadCallback() {
        }

        @Override
        public void onCancelled(HttpCallbacks.CancelReason cancelReason) {
        }

        /**
         * Any failure shows a retry prompt. Confirming clears autoResume and reruns
         * checkAndDownload, so the channel check runs again before a fresh request.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (forced) {
                ToastUtils.showConfirm(context, context.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)), new CustomButtonConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        autoResume = false;
                        checkAndDownload();
                    }
                });
            } else {
                ToastUtils.showCancelableConfirm(context, true, context.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)), new CustomButtonConfirmDialog.CancelableConfirmListener() {
                    @Override
                    public void onConfirm() {
                        autoResume = false;
                        checkAndDownload();
                    }

                    @Override
                    public void onCancel() {
                        dismiss();
                    }
                });
            }
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(final File file) {
            // Restores the progress panel in case onWaiting had switched to the retry panel.
            progressLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);

            // Stores the file's absolute path and the signature of the current activity's package
            // in SdkState, so other code can read them.
            SdkState.setDownloadedApkPath(file.getAbsolutePath());
            SdkState.setDownloadSignature(AppSignUtil.getSignature(JYSdkImpl.getCurrentActivity().getPackageName()));

            // In the forced variant, install is the only choice. Otherwise cancelling dismisses
            // the dialog. An IOException from installFile is only printed.
            if (forced) {
                ToastUtils.showConfirm(context, context.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)), new CustomButtonConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            ApkInstaller.installFile(context, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                ToastUtils.showCancelableConfirm(context, true, context.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)), new CustomButtonConfirmDialog.CancelableConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            ApkInstaller.installFile(context, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        dismiss();
                    }
                });
            }
        }

        @Override
        public void onProgress(long total, long current, boolean isDownloading) {
            // The percentage is computed in double and then truncated; for example, 512 of 2048
            // bytes gives 0.25 × 100 = 25. If total is 0, the division yields Infinity or NaN,
            // which the int cast turns into Integer.MAX_VALUE or 0.
            progressBar.setProgress((int) (current * 1.0 / total * 100));
            // Both sizes go through Formatter into readable units and are joined by a decoded
            // separator.
            String progress = Formatter.formatFileSize(context, current) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Formatter.formatFileSize(context, total);
            progressText.setText(progress);
        }

        @Override
        public void onWaiting() {
            // The waiting state shows the retry panel in place of the progress panel.
            progressLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Invoked from the dismiss listener each time the dialog is dismissed.
     */
    public interface FinishListener {
        void onFinish();
    }
}
