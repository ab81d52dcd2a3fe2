/*
 * Groups a card number, a card type and its contracts, and finds the card's subscription contract.
 */
package com.calrofen.interurbanos.data.model;

import java.util.List;

public class Card {

    public static final String CARD_VERSION = "2";

    private String cardNumber, cardType;

    private List<Contract> contracts;

    /**
     * The list is kept as passed, so changes the caller makes later show through getContracts.
     */
    public Card(String cardNumber, String cardType, List<Contract> contracts) {
        this.cardNumber = cardNumber;
        this.cardType = cardType;
        this.contracts = contracts;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public List<Contract> getContracts() {
        return contracts;
    }

    /**
     * Walks the contracts in list order and returns the first one flagged as subscription. It
     * returns null when none is flagged or the list is empty; a null list throws
     * NullPointerException.
     */
    public Contract getSubscriptionContract() {
        for (Contract contract : contracts) {
            if (contract.isSubscription()) {
                return contract;
            }
        }
        return null;
    }
}
