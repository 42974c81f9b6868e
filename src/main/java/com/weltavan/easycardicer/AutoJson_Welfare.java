package com.weltavan.easycardicer;

/**
 * Concrete Welfare. The fields carry the accessor names, so Gson reads and writes them as the
 * JSON keys; every value may be null.
 */
final class AutoJson_Welfare extends Welfare {
  private final String t553301;
  private final String t553305;
  private final String t553306;
  private final String t553307;
  private final String t553309;
  private final String t553310;

  private AutoJson_Welfare(String t553301, String t553305, String t553306, String t553307,
      String t553309, String t553310) {
    this.t553301 = t553301;
    this.t553305 = t553305;
    this.t553306 = t553306;
    this.t553307 = t553307;
    this.t553309 = t553309;
    this.t553310 = t553310;
  }

  @Override
  public String t553301() {
    return t553301;
  }

  @Override
  public String t553305() {
    return t553305;
  }

  @Override
  public String t553306() {
    return t553306;
  }

  @Override
  public String t553307() {
    return t553307;
  }

  @Override
  public String t553309() {
    return t553309;
  }

  @Override
  public String t553310() {
    return t553310;
  }

  /**
   * Setters accept null and may be called in any order; the last value wins.
   */
  static final class Builder extends Welfare.Builder {
    private String t553301;
    private String t553305;
    private String t553306;
    private String t553307;
    private String t553309;
    private String t553310;

    @Override
    public Welfare.Builder t553301(String data) {
      this.t553301 = data;
      return this;
    }

    @Override
    public Welfare.Builder t553305(String data) {
      this.t553305 = data;
      return this;
    }

    @Override
    public Welfare.Builder t553306(String data) {
      this.t553306 = data;
      return this;
    }

    @Override
    public Welfare.Builder t553307(String data) {
      this.t553307 = data;
      return this;
    }

    @Override
    public Welfare.Builder t553309(String data) {
      this.t553309 = data;
      return this;
    }

    @Override
    public Welfare.Builder t553310(String data) {
      this.t553310 = data;
      return this;
    }

    @Override
    public Welfare build() {
      return new AutoJson_Welfare(t553301, t553305, t553306, t553307, t553309, t553310);
    }
  }
}
