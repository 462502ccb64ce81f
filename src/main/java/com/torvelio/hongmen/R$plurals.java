/*
 * Holds the app's single plural-string resource identifier as a compile-time constant.
 */
package com.torvelio.hongmen;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {}
}
