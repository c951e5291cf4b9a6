package com.synono.pack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** 对话框基类 */
@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    public View view;
    public AnimationBase showAnimation;
    public AnimationBase dismissAnimation;
    public boolean fullWidth;
    public boolean dismissing;

    public BaseDialog(Context context, boolean popupStyle) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, boolean popupStyle, boolean fullScreen) {
        this(context, popupStyle);
    }

    public View createView() {
        return null;
    }

    public View createContentView() {
        return createView();
    }

    public View onCreateView() {
        return createContentView();
    }

    public void setupViews() {
    }

    public void setupView() {
    }

    public void setupDialog() {
    }

    public void bindEvents() {
    }

    public void bindViews() {
    }

    public void setupListeners() {
    }

    public void setupWindow() {
    }

    public void configureWindow() {
    }

    public void initPage() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = onCreateView();
        setContentView(view);
        if (fullWidth) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setupViews();
        setupView();
        setupDialog();
        bindEvents();
        bindViews();
        setupListeners();
        setupWindow();
        configureWindow();
        initPage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showAnimation != null) {
            showAnimation.playOn(view, null);
        }
    }

    // 有消失动画时，动画结束后关闭
    @Override
    public void dismiss() {
        if (dismissAnimation == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnimation.playOn(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                BaseDialog.super.dismiss();
            }
        });
    }

    public View getView() {
        return view;
    }

    public static Handler getHandler(BaseDialog<?> dialog) {
        return dialog.handler;
    }

    public T setStyle(AnimationBase animation) {
        showAnimation = animation;
        return (T) this;
    }

    public T setShowAnimation(AnimationBase animation) {
        return setStyle(animation);
    }

    public T showAnimation(AnimationBase animation) {
        return setStyle(animation);
    }

    public T setConfig(AnimationBase animation) {
        return setStyle(animation);
    }

    public T setAnimation(AnimationBase animation) {
        dismissAnimation = animation;
        return (T) this;
    }

    public T setDismissAnimation(AnimationBase animation) {
        return setAnimation(animation);
    }

    public T dismissAnimation(AnimationBase animation) {
        return setAnimation(animation);
    }

    public T setExitAnimation(AnimationBase animation) {
        return setAnimation(animation);
    }

    // 设置返回键和点击外部是否可取消
    public T setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return (T) this;
    }

    public T withCancelable(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    public T cancelable(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    public T setDismissible(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    public T setAutoDismiss(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    public T autoDismiss(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    public T setModal(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    public T setTouchOutsideEnabled(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    public T setCancelableOnTouchOutside(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    public T setWindowFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        return (T) this;
    }
}
