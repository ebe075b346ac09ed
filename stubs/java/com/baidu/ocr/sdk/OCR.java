// Stand-in for the Baidu OCR cloud service client (com.baidu.ocr.sdk.OCR). The recognition is done
// on this machine by Debian's tesseract ("tesseract <image> stdout -l chi_sim+eng", with page
// orientation detection "--psm 1" when direction detection is asked for) on a background thread;
// each non-empty output line becomes one WordSimple, with the spaces tesseract puts between
// Chinese characters removed. initAccessToken answers a token made locally. Results and failures
// reach the listener on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OCR {
    private static final String CJK = "[\\u3000-\\u303f\\u3400-\\u9fff\\uff00-\\uffef]";

    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        final AccessToken token = new AccessToken("local-" + UUID.randomUUID());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params,
                                      final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final GeneralResult result = new GeneralResult(tesseract(params));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (final OCRError error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }, "ocr").start();
    }

    private static List<WordSimple> tesseract(GeneralBasicParams params) throws OCRError {
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            throw new OCRError("image file not found: " + image);
        }
        File errors = null;
        try {
            errors = File.createTempFile("tesseract", ".err");
            List<String> command = new ArrayList<>();
            command.add("tesseract");
            command.add(image.getAbsolutePath());
            command.add("stdout");
            command.add("-l");
            command.add("chi_sim+eng");
            if (params.isDetectDirection()) {
                command.add("--psm");
                command.add("1");
            }
            Process process = new ProcessBuilder(command).redirectError(errors).start();
            List<WordSimple> words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String text = line.trim().replaceAll("(?<=" + CJK + ")\\s+(?=" + CJK + ")", "");
                    if (!text.isEmpty()) {
                        words.add(new WordSimple(text));
                    }
                }
            }
            int exit = process.waitFor();
            if (exit != 0) {
                String message = new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim();
                throw new OCRError("tesseract failed (" + exit + "): " + message);
            }
            return words;
        } catch (OCRError e) {
            throw e;
        } catch (Exception e) {
            throw new OCRError("tesseract could not run: " + e.getMessage(), e);
        } finally {
            if (errors != null) {
                errors.delete();
            }
        }
    }
}
