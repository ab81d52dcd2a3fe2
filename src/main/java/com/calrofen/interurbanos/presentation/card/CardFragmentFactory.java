package com.calrofen.interurbanos.presentation.card;

/**
 * Inherits the four required card state views from BaseCardFragment.
 */
public class CardFragmentFactory extends BaseCardFragment {
    public static CardFragmentFactory newInstance() {
        return null;
    }

    protected String getScreenName() {
        throw new AbstractMethodError();
    }
}
