package com.zenmenix.kethy.glideRulesk_ak;

import java.util.Objects;

/**
 * An image the app loads with Glide by its address; VGSD_MyGlideModuleK fetches it over the app's
 * OkHttpClient. Java, so that Glide's processor, which runs before kotlinc, can see it; equal
 * addresses are equal models.
 */
public final class KRT_MyImageModelK {
  private final String url;

  public KRT_MyImageModelK(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof KRT_MyImageModelK && Objects.equals(url, ((KRT_MyImageModelK) o).url);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(url);
  }
}
