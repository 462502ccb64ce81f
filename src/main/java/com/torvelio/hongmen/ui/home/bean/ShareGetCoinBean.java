/*
 * Holds an int balance and offers it as a number, as text through getCoin, and as a check through
 * hasCoin, which is true only when the balance is above zero.
 */
package com.torvelio.hongmen.ui.home.bean;

public class ShareGetCoinBean {
    private int balance;

    public int getBalance() {
        return balance;
    }

    public String getCoin() {
        return String.valueOf(balance);
    }

    public boolean hasCoin(){
        return balance >0;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
