/*
 * Integer ids 0 to 2 for the data-binding variables articleModel and viewModel.
 */
package com.zenmenix.staatus;

public class BR {
  public static final int _all = 0;

  public static final int articleModel = 1;

  public static final int viewModel = 2;
}
