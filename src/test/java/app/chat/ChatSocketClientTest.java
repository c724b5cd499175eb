/*
 * Two end-to-end scenarios run against servers started once for the class. In the first, a teacher
 * and a student, each signed in through the test helpers, create and enter a room and exchange a
 * chat message. In the second, a bad token and an unreachable server each reach their own failure
 * callback. Each ChatSocketClient gets a dynamic-proxy listener that records every callback, and
 * the tests poll those recordings with until instead of waiting on fixed delays.
 */
package app.chat;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.net.callback.BaseResultCallback;
import com.beldavex.live.App;
import com.beldavex.live.bean.ChatBean;
import com.beldavex.live.bean.UserBean;
import com.google.gson.Gson;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.NetRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatSocketClientTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** A listener that records each call as {method name, arguments}. */
    private static LiveChatListener recorder(List<Object[]> calls) {
        return (LiveChatListener) Proxy.newProxyInstance(LiveChatListener.class.getClassLoader(), new Class[]{LiveChatListener.class},
                (proxy, method, args) -> {
                    // equals, hashCode and toString are answered by the list, so the proxy stays
                    // usable as an ordinary object and these calls are not recorded.
                    if (method.getDeclaringClass() == Object.class) return method.invoke(calls, args);
                    // A call with no arguments is stored with an empty array, so callers can index
                    // c[1] without checking for null.
                    calls.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
                    return null;
                });
    }

    private static Object[] call(List<Object[]> calls, String name) {
        // Returns the arguments of the earliest call with that name, or null if none has arrived
        // yet; the tests use null to mean "still waiting".
        for (Object[] c : calls) if (c[0].equals(name)) return (Object[]) c[1];
        return null;
    }

    private static UserBean session() {
        // The Gson round trip builds a new UserBean, independent of the object loadUser returned,
        // so the teacher's uid and token stay in hand after the student signs in.
        return new Gson().fromJson(new Gson().toJson(App.getInstance().loadUser()), UserBean.class);
    }

    @Test
    public void aChatMessageGoesFromOneClientToTheOtherInTheRoom() throws Exception {
        // the teacher opens a room; the student enters it and gets the chat server from the room data
        signIn("teacher@lessons.test", "teach123");
        UserBean teacher = session();
        JSONObject[] room = new JSONObject[1];
        NetRequest.getInstance().createRoomNow(teacher.getUid(), "2026-01-01 10:00", teacher.getToken(), this,
                new BaseResultCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        room[0] = result.optJSONArray("info").optJSONObject(0);
                    }
                });
        // The callback runs asynchronously; the test waits until it has filled the array.
        until(() -> room[0] != null);
        signIn("13900000002", "study123");
        UserBean student = session();
        JSONArray[] entered = new JSONArray[1];
        NetRequest.getInstance().enterRoom(student.getUid(), teacher.getUid(), student.getToken(), "", room[0].getString("stream"), this,
                new BaseResultCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONArray result) {
                        entered[0] = result;
                    }
                });
        until(() -> entered[0] != null);
        String chatserver = entered[0].getJSONObject(0).getString("chatserver");
        // The student must be sent to the same chat server the room was created on, otherwise the
        // two clients would never meet.
        assertEquals(room[0].getString("chatserver"), chatserver);

        List<Object[]> atTeacher = new CopyOnWriteArrayList<>(), atStudent = new CopyOnWriteArrayList<>();
        ChatSocketClient teacherClient = new ChatSocketClient(recorder(atTeacher), RuntimeEnvironment.getApplication(), room[0].getString("chatserver"));
        ChatSocketClient studentClient = new ChatSocketClient(recorder(atStudent), RuntimeEnvironment.getApplication(), chatserver);
        try {
            teacherClient.connect(teacher, room[0].getString("stream"), teacher.getUid());
            // Waiting for the teacher's setAllowChat before connecting the student keeps the join
            // order fixed, so the teacher is there to be told about the student.
            until(() -> call(atTeacher, "setAllowChat") != null); // the teacher is in the room before the student comes
            studentClient.connect(student, room[0].getString("stream"), teacher.getUid());
            until(() -> call(atStudent, "setAllowChat") != null);
            // The first argument is the allow flag; a valid student token is let into chat.
            assertEquals(true, call(atStudent, "setAllowChat")[0]);
            // the teacher sees the student come in
            until(() -> atTeacher.stream().anyMatch(c -> c[0].equals("onUserJoined")
                    && student.getUid().equals(((UserBean) ((Object[]) c[1])[1]).getUid())));

            studentClient.sendMessage("你好，老师", student, 0);
            until(() -> call(atTeacher, "onBarrageUpdated") != null);
            Object[] got = call(atTeacher, "onBarrageUpdated");
            // The third argument of onBarrageUpdated carries the ChatBean with the message text
            // and the sender.
            ChatBean line = (ChatBean) got[2];
            assertEquals("你好，老师", line.getSendChatMsg().toString());
            assertEquals(student.getUid(), line.mSimpleUserInfo.getUid());
            assertEquals(student.getUser_nicename(), line.mSimpleUserInfo.getUser_nicename());
        } finally {
            // Disconnecting in finally closes both sockets even when an assertion fails.
            teacherClient.disconnect();
            studentClient.disconnect();
        }
    }

    @Test
    public void aStaleTokenJoinsWithoutChatAndAnUnreachableServerReportsFailure() throws Exception {
        // A user built by hand with a token the server won't accept.
        UserBean nobody = new UserBean();
        nobody.setUid("10002");
        nobody.setToken("not-a-token");
        List<Object[]> calls = new CopyOnWriteArrayList<>();
        ChatSocketClient client = new ChatSocketClient(recorder(calls), RuntimeEnvironment.getApplication(), stubs.server.StandIns.chatUrl());
        client.connect(nobody, "s", "10001");
        until(() -> call(calls, "setAllowChat") != null);
        // The connection still succeeds, but setAllowChat(false) is reported instead of an error.
        assertFalse((Boolean) call(calls, "setAllowChat")[0]);
        client.disconnect();

        List<Object[]> failed = new CopyOnWriteArrayList<>();
        int closed;
        // Port 0 makes the system pick a free port; closing the socket in try-with-resources
        // leaves that port with no listener.
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0)) {
            closed = probe.getLocalPort();
        }
        ChatSocketClient dead = new ChatSocketClient(recorder(failed), RuntimeEnvironment.getApplication(), "http://localhost:" + closed);
        dead.connect(nobody, "s", "10001");
        // Connecting to the closed port must end in onConnectionFailed rather than hang.
        until(() -> call(failed, "onConnectionFailed") != null);
        dead.disconnect();
    }
}
