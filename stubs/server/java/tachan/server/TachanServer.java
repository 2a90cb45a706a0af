// Stand-in for the app's HTTP servers (backend, api, timetable, school-app, updates, images, cdn, link, app .example): answers from stubs/server/data.
package tachan.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every URL the app calls, on 127.0.0.1 port 80 (http) and 443 (https), choosing the
 * endpoint by Host header and path. Each answer is computed from the JSON files in data/ (read
 * on every request) and the request's parameters. Host names reach it through the JVM setting
 * -Djdk.net.hosts.file=stubs/server/hosts; https is trusted through
 * -Djavax.net.ssl.trustStore=stubs/server/tachan-truststore.p12 (password KEYSTORE_PASSWORD).
 */
public class TachanServer {

    public static final String KEYSTORE_PASSWORD = "tachan-server";
    public static final int HTTP_PORT = 80;
    public static final int HTTPS_PORT = 443;

    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    /** Volley answers: not kept in any cache. */
    private static final String NO_CACHE = "no-cache";
    /** Retrofit answers: OkHttp's cache keeps them for the cached (offline) services. */
    private static final String CACHEABLE = "public, max-age=300";

    private static final String[] PLAN_FIELDS = {"subject", "topic", "sd_outcome", "t_l_activity", "material",
            "m_type", "m_url", "t_url", "techniques", "homework", "standerds"};
    private static final String[] POST_FIELDS = {"id", "type", "cat", "time", "status", "t_name", "t_img",
            "image", "link", "d_type"};
    private static final String[] TEACHER_FIELDS = {"firstname", "lastname", "school", "tal", "dist", "email",
            "phone", "gender"};

    private final File baseDir;
    private final File dataDir;
    private final List<Map<String, String>> teacherForms = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;
    private boolean verbose;

    /** Uses the folder named by -Dtachan.server.dir, by default stubs/server under the working directory. */
    public TachanServer() {
        this(new File(System.getProperty("tachan.server.dir", "stubs/server")));
    }

    public TachanServer(File baseDir) {
        this.baseDir = baseDir;
        this.dataDir = new File(baseDir, "data");
    }

    public synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        if (!dataDir.isDirectory()) {
            throw new IOException("No server data at " + dataDir.getAbsolutePath());
        }
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "tachan-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        HttpHandler router = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer plain = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 50);
        plain.createContext("/", router);
        plain.setExecutor(executor);
        HttpsServer secure;
        try {
            secure = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 50);
        } catch (IOException e) {
            plain.stop(0);
            executor.shutdown();
            throw e;
        }
        secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        secure.createContext("/", router);
        secure.setExecutor(executor);
        plain.start();
        secure.start();
        http = plain;
        https = secure;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            executor.shutdownNow();
            http = null;
            https = null;
            executor = null;
        }
    }

    /** The teacher forms received since this server was made, oldest first. */
    public List<Map<String, String>> getTeacherForms() {
        synchronized (teacherForms) {
            return new ArrayList<Map<String, String>>(teacherForms);
        }
    }

    private SSLContext sslContext() throws IOException {
        File keystoreFile = new File(baseDir, "tachan-server.p12");
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(keystoreFile);
            try {
                keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot load " + keystoreFile + ": " + e, e);
        }
    }

    // ---------------------------------------------------------------- routing

    /** One answer: status, type, cache header and bytes. */
    private static final class Reply {
        final int status;
        final String contentType;
        final String cacheControl;
        final byte[] body;

        Reply(int status, String contentType, String cacheControl, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.cacheControl = cacheControl;
            this.body = body;
        }

        static Reply json(Object value, String cacheControl) {
            return new Reply(200, JSON, cacheControl, Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, TEXT, NO_CACHE, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String host = host(exchange);
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> params = params(exchange);
            reply = route(method, host, path, params);
        } catch (Exception e) {
            reply = Reply.text(500, "server error: " + e);
        }
        if (verbose) {
            System.out.println(reply.status + " " + method + " " + host + exchange.getRequestURI());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", reply.cacheControl);
        boolean head = method.equals("HEAD");
        exchange.sendResponseHeaders(reply.status, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
        OutputStream out = exchange.getResponseBody();
        if (!head) {
            out.write(reply.body);
        }
        out.close();
    }

    private Reply route(String method, String host, String path, Map<String, String> params) throws IOException {
        if (host.equals("backend.example")) {
            if (path.equals("/tachan/tachan.php")) {
                return version(host);
            } else if (path.equals("/tachan/updatefinalnew.php")) {
                return promo();
            } else if (path.equals("/tachan/feed.php")) {
                return feed(params);
            } else if (path.startsWith("/files/")) {
                return file(path.substring("/files/".length()));
            }
        } else if (host.equals("updates.example")) {
            if (path.equals("/update/check.php")) {
                return version(host);
            }
        } else if (host.equals("timetable.example")) {
            if (path.equals("/tachan/timetable.php")) {
                return timetable(params);
            }
        } else if (host.equals("school-app.example")) {
            if (path.equals("/tachan/teacherupdate.php")) {
                if (!method.equals("POST")) {
                    return Reply.text(405, "POST the teacher form");
                }
                return teacher(params);
            }
        } else if (host.equals("api.example")) {
            if (path.equals("/tachan/newtcahn.php")) {
                return plans(params);
            }
        } else if (host.equals("images.example") || host.equals("cdn.example")) {
            return image(host + path);
        } else if (host.equals("link.example") || host.equals("app.example")) {
            return page(host + path);
        }
        return Reply.text(404, "not found: " + host + path);
    }

    // ---------------------------------------------------------------- endpoints

    /** The version entry of this host: {"Vcode":int,"Vname":string}. */
    private Reply version(String host) throws IOException {
        Map<String, Object> entry = map(map(read("versions.json")).get(host));
        if (entry == null) {
            return Reply.text(404, "no version entry for " + host);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("Vcode", entry.get("Vcode"));
        out.put("Vname", entry.get("Vname"));
        return Reply.json(out, NO_CACHE);
    }

    /** {"main":[…]} with each maintype as a string ("20" splash image, "21" promoted app). */
    private Reply promo() throws IOException {
        List<Object> main = new ArrayList<Object>();
        for (Object item : list(map(read("promo.json")).get("main"))) {
            Map<String, Object> entry = new LinkedHashMap<String, Object>(map(item));
            entry.put("maintype", String.valueOf(entry.get("maintype")));
            main.add(entry);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("main", main);
        return Reply.json(out, NO_CACHE);
    }

    /** {"main":[{mon…sat}, …]} for standard `stand`; an unknown standard has no rows. */
    private Reply timetable(Map<String, String> params) throws IOException {
        Integer stand = intParam(params, "stand");
        if (stand == null) {
            return Reply.text(400, "stand must be a number");
        }
        List<Object> rows = list(map(read("timetables.json")).get(String.valueOf(stand)));
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("main", rows == null ? new ArrayList<Object>() : rows);
        return Reply.json(out, NO_CACHE);
    }

    /** Keeps the form (in memory and in a file) and names the teacher in the reply. */
    private Reply teacher(Map<String, String> params) {
        String firstname = params.get("firstname");
        if (firstname == null || firstname.trim().isEmpty()) {
            return Reply.text(400, "firstname missing");
        }
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String field : TEACHER_FIELDS) {
            form.put(field, params.containsKey(field) ? params.get(field) : "");
        }
        teacherForms.add(form);
        appendForm(form);
        String name = (form.get("firstname") + " " + form.get("lastname")).trim();
        String school = form.get("school").trim();
        return Reply.text(200, "नोंदणी झाली: " + name + (school.isEmpty() ? "" : " (" + school + ")"));
    }

    private void appendForm(Map<String, String> form) {
        File file = new File(System.getProperty("tachan.server.formsFile", "target/teacher-forms.jsonl"));
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
            try {
                writer.write(Json.write(new LinkedHashMap<String, Object>(form)) + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            System.err.println("tachan server: cannot append to " + file + ": " + e);
        }
    }

    /**
     * {"allplan":[…]} for date `dn` and either a standard's `table` (first_plan …
     * eight_plan) or a `subject` id (1–8, across the standards). Subject and standard names come
     * from the ids.
     */
    private Reply plans(Map<String, String> params) throws IOException {
        Integer dn = intParam(params, "dn");
        if (dn == null) {
            return Reply.text(400, "dn must be a number");
        }
        String table = params.get("table");
        Integer subject = intParam(params, "subject");
        if (params.containsKey("subject") && subject == null) {
            return Reply.text(400, "subject must be a number");
        }
        if (subject == null && (table == null || table.isEmpty())) {
            return Reply.text(400, "give table or subject");
        }
        Map<String, Object> data = map(read("plans.json"));
        Map<String, Object> standards = map(data.get("standards"));
        Map<String, Object> subjects = map(data.get("subjects"));
        List<String> tableOrder = new ArrayList<String>(standards.keySet());
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Object item : list(data.get("plans"))) {
            Map<String, Object> row = map(item);
            if (number(row.get("dn")) != dn) {
                continue;
            }
            if (subject != null ? number(row.get("subject_id")) != subject : !table.equals(row.get("table"))) {
                continue;
            }
            rows.add(row);
        }
        if (subject != null) {
            // stable sort by standard, keeping each standard's periods in file order
            final List<String> order = tableOrder;
            Collections.sort(rows, new java.util.Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return order.indexOf(a.get("table")) - order.indexOf(b.get("table"));
                }
            });
        }
        List<Object> allplan = new ArrayList<Object>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> plan = new LinkedHashMap<String, Object>();
            for (String field : PLAN_FIELDS) {
                plan.put(field, row.get(field));
            }
            plan.put("subject", subjects.get(String.valueOf(number(row.get("subject_id")))));
            plan.put("standerds", standards.get(row.get("table")));
            allplan.add(plan);
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("allplan", allplan);
        return Reply.json(out, CACHEABLE);
    }

    /** Page `page` (from 1) of the posts, newest first; past the last page the list is empty. */
    private Reply feed(Map<String, String> params) throws IOException {
        Integer page = intParam(params, "page");
        if (page == null) {
            return Reply.text(400, "page must be a number");
        }
        Map<String, Object> data = map(read("feed.json"));
        int pageSize = (int) number(data.get("page_size"));
        List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
        for (Object item : list(data.get("posts"))) {
            posts.add(map(item));
        }
        Collections.sort(posts, new java.util.Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(number(b.get("time")), number(a.get("time")));
            }
        });
        int totalPages = (posts.size() + pageSize - 1) / pageSize;
        List<Object> results = new ArrayList<Object>();
        if (page >= 1) {
            int from = (page - 1) * pageSize;
            for (int i = from; i < posts.size() && i < from + pageSize; i++) {
                Map<String, Object> post = new LinkedHashMap<String, Object>();
                for (String field : POST_FIELDS) {
                    post.put(field, posts.get(i).get(field));
                }
                post.put("saved", 0L);
                results.add(post);
            }
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("page", (long) page);
        out.put("results", results);
        out.put("total_pages", (long) totalPages);
        out.put("total_results", (long) posts.size());
        return Reply.json(out, CACHEABLE);
    }

    /** The feed's download links: data/files/<name>. */
    private Reply file(String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("..")) {
            return Reply.text(404, "no such file");
        }
        File file = new File(new File(dataDir, "files"), name);
        if (!file.isFile()) {
            return Reply.text(404, "no such file: " + name);
        }
        return new Reply(200, fileType(name), "public, max-age=86400", Files.readAllBytes(file.toPath()));
    }

    private static String fileType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".doc")) {
            return "application/msword";
        } else if (lower.endsWith(".wav")) {
            return "audio/wav";
        } else if (lower.endsWith(".txt")) {
            return TEXT;
        }
        return "application/octet-stream";
    }

    /** images.example / cdn.example: a small PNG whose colour follows from the path. */
    private Reply image(String key) throws IOException {
        int rgb = key.hashCode();
        Color background = new Color((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(background);
        g.fillRect(0, 0, 96, 96);
        g.setColor(background.brighter().brighter());
        g.fillOval(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return new Reply(200, "image/png", "public, max-age=86400", png.toByteArray());
    }

    /** link.example / app.example: an HTML page with Open Graph tags for the link preview. */
    private Reply page(String key) throws IOException {
        Map<String, Object> page = map(map(read("pages.json")).get(key));
        if (page == null) {
            return Reply.text(404, "no page " + key);
        }
        String title = html(page.get("title"));
        String description = html(page.get("description"));
        String image = html(page.get("image"));
        String body = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">\n"
                + "<title>" + title + "</title>\n"
                + "<meta name=\"description\" content=\"" + description + "\">\n"
                + "<meta property=\"og:title\" content=\"" + title + "\">\n"
                + "<meta property=\"og:description\" content=\"" + description + "\">\n"
                + "<meta property=\"og:image\" content=\"" + image + "\">\n"
                + "<meta property=\"og:url\" content=\"http://" + html(key) + "\">\n"
                + "</head><body><h1>" + title + "</h1><img src=\"" + image + "\"><p>" + description
                + "</p></body></html>\n";
        return new Reply(200, HTML, "public, max-age=300", body.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private Object read(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dataDir, name).toPath());
        return Json.parse(new String(bytes, StandardCharsets.UTF_8));
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        return host.toLowerCase(Locale.ROOT);
    }

    /** Query parameters, then url-encoded form fields of the body (those win). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        decodeForm(exchange.getRequestURI().getRawQuery(), "UTF-8", params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            body.write(buffer, 0, count);
        }
        if (body.size() > 0 && (type == null || type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))) {
            String charset = "UTF-8";
            if (type != null) {
                for (String part : type.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                        charset = pair[1].trim();
                    }
                }
            }
            decodeForm(new String(body.toByteArray(), StandardCharsets.ISO_8859_1), charset, params);
        }
        return params;
    }

    private static void decodeForm(String form, String charset, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, charset), URLDecoder.decode(value, charset));
        }
    }

    private static Integer intParam(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return (List<Object>) value;
    }

    private static long number(Object value) {
        return value == null ? -1 : ((Number) value).longValue();
    }

    private static String html(Object value) {
        String s = value == null ? "" : value.toString();
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Runs the server alone until the process is stopped. Run it as root (ports 80 and 443). */
    public static void main(String[] args) throws Exception {
        final TachanServer server = args.length > 0 ? new TachanServer(new File(args[0])) : new TachanServer();
        server.verbose = true;
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
            }
        });
        System.out.println("Tachan server on http://127.0.0.1:" + HTTP_PORT + " and https://127.0.0.1:" + HTTPS_PORT
                + " with data from " + server.dataDir.getAbsolutePath());
        new CountDownLatch(1).await();
    }
}
