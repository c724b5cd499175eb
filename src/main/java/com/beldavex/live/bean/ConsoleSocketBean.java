package com.beldavex.live.bean;

/**
 * A console message over the chat socket: its type, the page position, the follow-read time and
 * who sent it.
 */
public class ConsoleSocketBean {
    public String type;
    public String position;
    public String followTime;
    public String sendBy;
}
