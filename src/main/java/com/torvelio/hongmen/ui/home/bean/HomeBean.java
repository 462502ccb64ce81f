/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.torvelio.hongmen.ui.home.bean;

public class HomeBean {
}
