/*
 * Holds the single saved flag of a send-report reply.
 */
package com.calrofen.interurbanos.data.model;

public class SendReportResponse {
    boolean saved;
}
