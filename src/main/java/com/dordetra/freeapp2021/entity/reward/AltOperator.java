/*
 * Holds an alternative operator's name, slug and logo image as a serializable value object. The
 * fields are public and also reachable through getters and setters, and the no-argument
 * constructor leaves all three null.
 */
package com.dordetra.freeapp2021.entity.reward;

import java.io.Serializable;

public class AltOperator implements Serializable {

    public String getLogoImage() {
        return logoImage;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String name;
    public String slug;
    public String logoImage;

    public AltOperator() {
    }

    /**
     * Arguments come in the order name, slug, logoImage, which is not the order the fields are
     * declared in.
     */
    public AltOperator(String name, String slug, String logoImage) {
        this.name = name;
        this.slug = slug;
        this.logoImage = logoImage;
    }
}
