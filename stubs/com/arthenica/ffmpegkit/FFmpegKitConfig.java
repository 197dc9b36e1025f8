// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit): splits a command line into arguments (single and double quotes
// group words) and runs a session with the system's ffmpeg (the aispeed.ffmpeg property, else /usr/bin/ffmpeg).
package com.arthenica.ffmpegkit;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKitConfig {

    static final String TAG = "ffmpeg-kit";
    /**
     * At most four asynchronous sessions run at once in this stub, unlike ffmpeg-kit, whose
     * default limit is ten and can be changed with setAsyncConcurrencyLimit.
     */
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    static final Map<Long, AbstractSession> RUNNING = new ConcurrentHashMap<>();

    private FFmpegKitConfig() {
    }

    public static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false;
        boolean inDouble = false;
        boolean hasToken = false;
        // Any whitespace splits here, and a quote after a backslash still opens or closes a group,
        // unlike ffmpeg-kit, which splits only on spaces and keeps a backslash-escaped quote as
        // text.
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == '\'' && !inDouble) {
                inSingle = !inSingle;
                hasToken = true;
            } else if (c == '"' && !inSingle) {
                inDouble = !inDouble;
                hasToken = true;
            } else if (Character.isWhitespace(c) && !inSingle && !inDouble) {
                if (hasToken) {
                    args.add(current.toString());
                    current.setLength(0);
                    hasToken = false;
                }
            } else {
                current.append(c);
                hasToken = true;
            }
        }
        if (hasToken) {
            args.add(current.toString());
        }
        return args.toArray(new String[0]);
    }

    public static String argumentsToString(String[] arguments) {
        if (arguments == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(arguments[i]);
        }
        return builder.toString();
    }

    static void run(AbstractSession session) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("aispeed.ffmpeg", "/usr/bin/ffmpeg"));
        command.add("-nostdin");
        command.add("-hide_banner");
        for (String argument : session.arguments) {
            command.add(argument);
        }
        RUNNING.put(session.sessionId, session);
        session.state = SessionState.RUNNING;
        try {
            // The stub starts ffmpeg as a separate external process, unlike ffmpeg-kit, which runs
            // its bundled native ffmpeg library inside the app process.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            session.process = process;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    session.logs.append(line).append('\n');
                }
            }
            int exit = process.waitFor();
            boolean cancelled = session.returnCode != null && ReturnCode.isCancel(session.returnCode);
            session.returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exit);
            session.state = SessionState.COMPLETED;
        } catch (Exception e) {
            Log.w(TAG, "ffmpeg failed to run", e);
            session.failStackTrace = Log.getStackTraceString(e);
            session.logs.append(e).append('\n');
            // A run that fails to start or read gets return code 1 here, unlike ffmpeg-kit, which
            // leaves the return code of a failed session null.
            if (session.returnCode == null) {
                session.returnCode = new ReturnCode(1);
            }
            session.state = SessionState.FAILED;
        } finally {
            RUNNING.remove(session.sessionId);
        }
        Log.d(TAG, "session " + session.sessionId + " ended with " + session.returnCode);
    }
}
