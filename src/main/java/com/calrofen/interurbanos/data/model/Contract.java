/*
 * Holds one contract of a card: charge and validity dates as text, unit counts, a name and a
 * subscription flag. Card reads the flag to pick its subscription contract. Only the end date, the
 * name and the flag can be changed after creation.
 */
package com.calrofen.interurbanos.data.model;

/**
 * The suppression covers fields and setters that the app never reads or calls.
 */
@SuppressWarnings("unused")
public class Contract {

    /**
     * All dates here are kept as plain strings; no parsing or ordering is applied.
     */
    private String chargeEndDate;
    private String chargeFirstUseDate;
    /**
     * Unit counts default to 0, and the string fields default to null, when never assigned.
     */
    private int    chargeRemainUnits;
    private String contractChargeEndDate;
    private String contractChargeStartDate;
    private int    contractChargeUnits;
    private String contractName;
    private boolean subscription;

    public String getChargeEndDate() {
        return chargeEndDate;
    }

    public String getChargeFirstUseDate() {
        return chargeFirstUseDate;
    }

    public int getChargeRemainUnits() {
        return chargeRemainUnits;
    }

    public String getContractChargeEndDate() {
        return contractChargeEndDate;
    }

    public String getContractChargeStartDate() {
        return contractChargeStartDate;
    }

    public int getContractChargeUnits() {
        return contractChargeUnits;
    }

    public String getContractName() {
        return contractName;
    }

    /**
     * Card.getSubscriptionContract returns the first contract for which this is true.
     */
    public boolean isSubscription() {
        return subscription;
    }

    public void setChargeEndDate(String chargeEndDate) {
        this.chargeEndDate = chargeEndDate;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

}
