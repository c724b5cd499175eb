/*
 * Starts and stops the two stand-in servers of this app on loopback: the lessons server
 * (LessonsServer, behind App.API_BASE_URL and the other App.*_URL addresses) and the live chat
 * server (ChatServer, the socket.io room server ChatSocketClient joins). The app reaches them when
 * it runs with the system property lessons.server set to the lessons server's address; the chat
 * server's address reaches it in the room data (chatserver) the lessons server returns.
 */
package stubs.server;

import java.io.IOException;

public final class StandIns {

    private static LessonsServer lessons;
    private static ChatServer chat;

    private StandIns() {
    }

    /**
     * Starts both servers (once; later calls return the running ones).
     *
     * @return the lessons server's base URL, the value for -Dlessons.server
     */
    public static synchronized String start() throws IOException {
        if (lessons == null) {
            LessonsServer l = new LessonsServer();
            ChatServer c = new ChatServer(l::chatUser, l::giftOf);
            String chatUrl = c.start();
            try {
                l.start(chatUrl);
            } catch (IOException | RuntimeException e) {
                c.stop();
                throw e;
            }
            l.roomStopped = uid -> c.send(uid, "stopplay");
            lessons = l;
            chat = c;
        }
        return lessons.baseUrl();
    }

    public static synchronized void stop() {
        if (lessons != null) lessons.stop();
        if (chat != null) chat.stop();
        lessons = null;
        chat = null;
    }

    /** The running lessons server (for test hooks: lastCode, setPaid, expireTokens), or null. */
    public static synchronized LessonsServer lessons() {
        return lessons;
    }

    /** The running chat server, or null. */
    public static synchronized ChatServer chat() {
        return chat;
    }

    public static synchronized String lessonsUrl() {
        return lessons == null ? null : lessons.baseUrl();
    }

    public static synchronized String chatUrl() {
        return chat == null ? null : chat.url();
    }

    /** Starts both, prints their addresses and runs until stopped (Ctrl-C). */
    public static void main(String[] args) throws Exception {
        String url = start();
        System.out.println("lessons server: " + url);
        System.out.println("chat server:    " + chatUrl());
        System.out.println("point the app at them with -Dlessons.server=" + url);
        Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stop));
        Thread.currentThread().join();
    }
}
