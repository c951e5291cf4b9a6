package com.synono.pack;

/**
 * The dialogs' default dismiss animation: a zoom out (the mirror of {@link DialogStyle}).
 */
public class DialogAnimation extends PulseAnimation {
}
