/*
 * Holds one border theme source: its link, its index and whether typeSOURCE marks it as
 * TYPE_ASSETS or TYPE_SDCARD.
 */
package com.cyvotra;

public class BorderThemInfro {
    public static final  int TYPE_ASSETS=1;
    public static final  int TYPE_SDCARD=2;
    public  String linkSOURCE;
    public  int index;
    public int typeSOURCE;

    public BorderThemInfro(String linkSOURCE, int index,int typeSOURCE) {
        this.typeSOURCE = typeSOURCE;
        this.linkSOURCE = linkSOURCE;
        this.index = index;
    }
}
