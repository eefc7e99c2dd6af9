/*
 * Declares one void method that takes the UserPostActivityK_AK instance to inject.
 */
package com.zenmenix.kethy.krt__sdownloader;

public interface UserPostActivityK_AK_GeneratedInjector {
  void injectUserPostActivityK_AK(UserPostActivityK_AK userPostActivityK_AK);
}
