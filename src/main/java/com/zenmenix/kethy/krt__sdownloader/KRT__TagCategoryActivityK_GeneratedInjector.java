package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given KRT__TagCategoryActivityK; implemented by the activity component.
 */
public interface KRT__TagCategoryActivityK_GeneratedInjector {
  void injectKRT__TagCategoryActivityK(KRT__TagCategoryActivityK kRT__TagCategoryActivityK);
}
