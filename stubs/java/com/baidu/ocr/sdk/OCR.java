// Stand-in for the Baidu OCR cloud service client (com.baidu.ocr.sdk.OCR). The recognition is done
// on this machine by Debian's tesseract ("tesseract <image> stdout -l chi_sim+eng", default page
// mode) on a background thread; when direction detection is asked for, tesseract's orientation
// detection ("--psm 0") runs first and the image is turned by its rotation only where its
// orientation confidence is at least 1 (its wrong guesses came below that).
// Each non-empty output line becomes one WordSimple, with the spaces tesseract puts between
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

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Recognises text by running a local tesseract process, where Baidu's own client sends the image
 * to Baidu's cloud service and needs a license or API key to get its token. So no network request
 * is made, no credential is read, and the Context arguments of getInstance and initAccessToken are
 * ignored. Each recognizeGeneralBasic call starts its own thread and runs one or two tesseract
 * processes. A missing tesseract program, missing language data or an unreadable image comes back
 * to the listener as an OCRError carrying tesseract's message.
 */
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
            if (params.isDetectDirection()) {
                image = upright(image);
            }
            List<String> command = new ArrayList<>();
            command.add("tesseract");
            command.add(image.getAbsolutePath());
            command.add("stdout");
            command.add("-l");
            command.add("chi_sim+eng");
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
            if (image != params.getImageFile()) {
                image.delete();
            }
        }
    }

    /** The image turned by the rotation tesseract's orientation detection is sure of, else itself. */
    private static File upright(File image) throws Exception {
        Process osd = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "--psm", "0")
                .redirectErrorStream(true).start();
        String report = new String(osd.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        osd.waitFor();
        Matcher m = Pattern.compile("Rotate: (\\d+)\\s+Orientation confidence: ([\\d.]+)").matcher(report);
        if (!m.find() || m.group(1).equals("0") || Double.parseDouble(m.group(2)) < 1) {
            return image;
        }
        BufferedImage in = ImageIO.read(image);
        boolean quarter = !m.group(1).equals("180");
        BufferedImage out = new BufferedImage(quarter ? in.getHeight() : in.getWidth(),
                quarter ? in.getWidth() : in.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.translate(out.getWidth() / 2.0, out.getHeight() / 2.0);
        g.rotate(Math.toRadians(Integer.parseInt(m.group(1)))); // clockwise, as tesseract reports it
        g.drawImage(in, -in.getWidth() / 2, -in.getHeight() / 2, null);
        g.dispose();
        File turned = File.createTempFile("upright", ".png");
        ImageIO.write(out, "png", turned);
        return turned;
    }
}
