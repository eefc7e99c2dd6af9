/*
 * Declares one void method that takes the OtherCategoryActivityK__AK instance to inject.
 */
package com.zenmenix.kethy.krt__sdownloader;

public interface OtherCategoryActivityK__AK_GeneratedInjector {
  void injectOtherCategoryActivityK__AK(OtherCategoryActivityK__AK otherCategoryActivityK__AK);
}
