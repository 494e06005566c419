/*
 * Extends the support library FileProvider unchanged, inheriting all of its behavior.
 */
package com.torvarex.omivoyage.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}
