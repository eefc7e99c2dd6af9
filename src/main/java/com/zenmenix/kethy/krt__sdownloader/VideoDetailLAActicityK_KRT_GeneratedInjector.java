/*
 * Declares one void method that takes the VideoDetailLAActicityK_KRT instance to inject.
 */
package com.zenmenix.kethy.krt__sdownloader;

public interface VideoDetailLAActicityK_KRT_GeneratedInjector {
  void injectVideoDetailLAActicityK_KRT(VideoDetailLAActicityK_KRT videoDetailLAActicityK_KRT);
}
