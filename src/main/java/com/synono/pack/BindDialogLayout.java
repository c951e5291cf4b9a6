package com.synono.pack;

/**
 * The auto-login dialog's show animation.
 */
public class BindDialogLayout extends DialogStyle {
}
