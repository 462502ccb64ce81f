/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.torvelio.hongmen.ui.home.bean;

public class SearchBean {
}
