/*
 * Holds a user's id, which only its getter reads.
 */
package com.calrofen.interurbanos.data.model;

@SuppressWarnings("unused")
public class User {

    private String userId;

    public String getUserId() {
        return userId;
    }

}
