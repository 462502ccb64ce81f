/*
 * Holds the app's single raw resource identifier as a compile-time constant.
 */
package com.torvelio.hongmen;

public final class R$raw {
  public static final int picture_music = 0x7f100000;

  private R$raw() {}
}
