// Stand-in for uCrop (com.github.yalantis:ucrop, PictureSelector's fork): the image loader every crop screen uses, if set.
package com.yalantis.ucrop;

public final class UCropDevelopConfig {

    public static UCropImageEngine imageEngine;

    private UCropDevelopConfig() {
    }
}
