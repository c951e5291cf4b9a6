package com.synono.pack;

/**
 * The dialogs' default show animation: a zoom in.
 */
public class DialogStyle extends ZoomInAnimator {
}
