package com.synono.pack;

/**
 * The default show animation under the name MessageDialog uses.
 */
public class DefaultDialogConfig extends DialogStyle {
}
