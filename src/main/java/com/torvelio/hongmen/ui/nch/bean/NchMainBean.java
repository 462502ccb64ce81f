package com.torvelio.hongmen.ui.nch.bean;

/**
 * Carries no fields or methods of its own.
 */
public class NchMainBean {
}
