/*
 * Stand-in for the app's web service (https://webservice.mediagroup.example), which can't be had
 * here: a small HTTP server on 127.0.0.1 that computes every answer from a catalog file
 * (stubs/catalog.json unless another is given). Run it with main(port, catalog) or start it
 * in-process; point the app at it with the system property webservice.url.
 */
package com.cyvevo.android.webservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class StubWebService {

    /** The section types of the app's CyveVoUtilHelper. */
    static final String PROGRAMINFO = "PROGRAMINFO", LAST_PART = "SON BÖLÜM",
            HORIZONTAL_LIST = "HORIZONTALLİST", VERTICAL_LIST = "VERTICALLIST";
    static final int HOME_ITEMS = 4, RECOMMENDED_ITEMS = 10;

    static class Catalog {
        String homeTitle, liveTitle, livestreamUrl;
        List<Category> categories;
        List<Program> programs;
        List<Video> videos;
    }

    static class Category {
        int itemId;
        String title, color;
    }

    static class Program {
        int itemId, categoryId;
        String programName, description, imageUrl, color;
    }

    static class Video {
        int itemId, categoryId, programId;
        String title, date, description, channelName, imageUrl, videoUrl;
    }

    private final Gson gson = new Gson();
    private final Catalog catalog;
    private final HttpServer server;

    private StubWebService(int port, Path catalogFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(catalogFile, StandardCharsets.UTF_8)) {
            catalog = gson.fromJson(reader, Catalog.class);
        }
        catalog.videos.sort(Comparator.comparing((Video v) -> v.date).reversed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the service; port 0 takes a free one. */
    public static StubWebService start(int port, Path catalogFile) throws IOException {
        StubWebService service = new StubWebService(port, catalogFile);
        service.server.start();
        return service;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubWebService service = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/catalog.json"));
        System.out.println("Web service stand-in at " + service.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+", "").split("/");
        Object data;
        try {
            data = answer(path, query);
        } catch (NumberFormatException e) {
            data = null;
        }
        byte[] body = data == null ? new byte[0] : gson.toJson(Map.of("data", data)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(data == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The data of an answer, or null for an unknown request. */
    private Object answer(String[] path, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int count = Integer.parseInt(query.getOrDefault("count", "30"));
        int id = path.length > 1 ? Integer.parseInt(path[1]) : -1;
        switch (path[0]) {
            case "menu":
                return menu();
            case "home":
                return catalog.categories.stream()
                        .map(c -> section(null, c.title, c.color, videos(v -> v.categoryId == c.itemId, 0, HOME_ITEMS)))
                        .collect(Collectors.toList());
            case "live":
                return Map.of("livestreamUrl", catalog.livestreamUrl);
            case "search":
                String keyword = query.getOrDefault("keyword", "");
                return List.of(section(null, keyword, null, videos(v -> containsIgnoreCase(v.title, keyword), page, count)));
            case "category":
                Category category = catalog.categories.stream().filter(c -> c.itemId == id).findFirst().orElse(null);
                return category == null ? null
                        : List.of(section(null, category.title, category.color, videos(v -> v.categoryId == id, page, count)));
            case "program":
                Program program = catalog.programs.stream().filter(p -> p.itemId == id).findFirst().orElse(null);
                return program == null ? null : programPage(program, page, count);
            case "video":
                Video video = catalog.videos.stream().filter(v -> v.itemId == id).findFirst().orElse(null);
                return video == null ? null : videoPage(video, page, count);
            default:
                return null;
        }
    }

    private List<Map<String, Object>> menu() {
        List<Map<String, Object>> menu = new ArrayList<>();
        menu.add(menuItem(catalog.homeTitle, "HOMEPAGE", null));
        for (Category category : catalog.categories) {
            menu.add(menuItem(category.title, "CATEGORY", category.itemId));
        }
        for (Program program : catalog.programs) {
            menu.add(menuItem(program.programName, "PROGRAM", program.itemId));
        }
        menu.add(menuItem(catalog.liveTitle, "LİVESTREAM", null));
        return menu;
    }

    private static Map<String, Object> menuItem(String title, String type, Integer itemId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("type", type);
        item.put("itemId", itemId);
        return item;
    }

    /** Page 0: program info, its last part, other programs' videos and its own; later pages: its own. */
    private List<Map<String, Object>> programPage(Program program, int page, int count) {
        Map<String, Object> vertical = section(VERTICAL_LIST, program.programName, program.color,
                videos(v -> v.programId == program.itemId, page, count));
        if (page > 0) {
            return List.of(vertical);
        }
        Map<String, Object> horizontal = section(HORIZONTAL_LIST, "Önerilenler", program.color,
                videos(v -> v.categoryId == program.categoryId && v.programId != program.itemId, 0, RECOMMENDED_ITEMS));
        horizontal.put("titleColor", "#212121");
        return List.of(section(PROGRAMINFO, null, null, List.of(program)),
                section(LAST_PART, "Son Bölüm", null, videos(v -> v.programId == program.itemId, 0, 1)),
                horizontal, vertical);
    }

    /** Page 0: the video itself, then the other videos of its program; later pages: those videos. */
    private List<Map<String, Object>> videoPage(Video video, int page, int count) {
        Program program = catalog.programs.stream().filter(p -> p.itemId == video.programId).findFirst().orElse(null);
        Map<String, Object> others = section(VERTICAL_LIST, program == null ? null : program.programName,
                program == null ? null : program.color,
                videos(v -> v.programId == video.programId && v.itemId != video.itemId, page, count));
        return page > 0 ? List.of(others) : List.of(section(LAST_PART, null, null, List.of(video)), others);
    }

    private static Map<String, Object> section(String sectionType, String title, String color, List<?> items) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("sectionType", sectionType);
        section.put("title", title);
        section.put("sectionBgColor", color);
        section.put("itemList", items);
        return section;
    }

    /** The page of the matching videos, newest first; empty past the end. */
    private List<Video> videos(Predicate<Video> filter, int page, int count) {
        return catalog.videos.stream().filter(filter).skip((long) page * count).limit(count).collect(Collectors.toList());
    }

    private static boolean containsIgnoreCase(String text, String keyword) {
        for (int i = 0; text != null && i + keyword.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, keyword, 0, keyword.length())) {
                return true;
            }
        }
        return false;
    }
}
