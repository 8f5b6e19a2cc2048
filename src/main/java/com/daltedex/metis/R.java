package com.daltedex.metis;

public final class R {
  public static final class string {
    public static final int app_name = 2131820595;

    private string() {}
  }
}
