/*
 * Stand-in for the transport API server, which can't be had. It is a small working server on the
 * JDK's HTTP server and Gson that answers every request of the app's LondonApiClient, computing
 * each answer from the small data below (the same stops as the app's stops asset), and serves the
 * files its answers point at (article pages and plain generated PNG placeholders). The app's base
 * URL, the string resource api_base_url (http://localhost:8089/), points at it; tests and the start
 * run it in-process on that port: ApiServer.start(ApiServer.portOf(baseUrl)) ... stop().
 *
 * Special stops:
 *   930GBSP     Bankside Pier: its only line, RB6, runs no boats, so its time list has no times.
 *   52240       Trafalgar Square: the one stop with an incident (the others answer no incidents).
 *   910GILFORD  Ilford: the times request answers with an error (body error 1, no stop, no times),
 *               which the app shows as the report panel; its schedules request answers HTTP 500.
 *   any other code, e.g. 99999: no stop (busStop null, no times).
 * Timetable images exist for each service code and direction of the app's timetables except N29,
 * which answers 404 (the app then says the service is not available).
 *
 * API (paths relative to the base URL; JSON as the app's data.model field names):
 *   GET  stops/{code}/times?transport=&deviceId=&mode=   TimeList {error, busStop, times}
 *   GET  stops/{code}/schedules?transport=               TimeScheduleList {busStop, times}
 *   GET  stops/{code}/incidents?transport=               IncidentsResponse {incidents}
 *   GET  stops/{code}/reports                            ReportCount {codStop, city, value}
 *   POST stops/{code}/reports  (form deviceId, provider, message)   SendReportResponse {saved}
 *   GET  news?page=  (pages from 1, 10 a page, newest first)       NewsList {news}
 *   GET  servicemaps                                     [{serviceId, maps: [{name, thumbUrl, imgUrl}]}]
 *   POST users  (form deviceId, token, platform)         User {userId}
 * Files: news/{id} (HTML), news/images/{id}.png, news/thumbs/{id}.png,
 *   servicemaps/{serviceId}_{n}.png, servicemaps/{serviceId}_{n}_thumb.png,
 *   timetables/{serviceCode}/{inbound|outbound}.png (as LineStyleRegistry.getTimetableImageUrl builds it).
 * Errors answer the ErrorResponse body {errorCode, description}.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {

    /** Format of the schedule dates, the one LondonApiClient's Gson reads. */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    static final TimeZone LONDON = TimeZone.getTimeZone("Europe/London");
    static final int NEWS_COUNT = 25;
    static final int NEWS_PAGE_SIZE = 10;
    /** How many next departures each line gives in each direction. */
    static final int DEPARTURES_PER_DIRECTION = 4;

    // ---------------------------------------------------------------------------------- data

    /** Style names by LineStyleRegistry id: 0 tube, 1 DLR, 2 TfL Rail, 3 overground, 4 river bus, 5 bus. */
    static final String[] TRANSPORTS = {"Tube", "DLR", "TfL Rail", "Overground", "River Bus", "Bus"};
    /** Placeholder colours by style. */
    static final int[] COLOURS = {0x0019A8, 0x00A4A7, 0x7156A5, 0xEE7C0E, 0x00A0E2, 0xDC241F};

    static final class StopData {
        final String code, name, lines, latitude, longitude;
        final int style;

        StopData(String code, String name, int style, String lines, String latitude, String longitude) {
            this.code = code;
            this.name = name;
            this.style = style;
            this.lines = lines;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** A line: minutes between departures (0: none run), two destinations, tube direction names. */
    static final class Line {
        final int headway;
        final String[] destinations;
        final String[] bounds;

        Line(int headway, String[] destinations, String[] bounds) {
            this.headway = headway;
            this.destinations = destinations;
            this.bounds = bounds;
        }
    }

    static final Map<String, StopData> STOPS = new LinkedHashMap<>();
    static final Map<String, Line> LINES = new HashMap<>();

    private static void stop(String code, String name, int style, String lines, String lat, String lon) {
        STOPS.put(code, new StopData(code, name, style, lines, lat, lon));
    }

    private static void line(String name, int headway, String towards0, String towards1) {
        LINES.put(name, new Line(headway, new String[]{towards0, towards1}, null));
    }

    private static void tube(String name, int headway, String towards0, String bound0, String towards1, String bound1) {
        LINES.put(name, new Line(headway, new String[]{towards0, towards1}, new String[]{bound0, bound1}));
    }

    static {
        stop("940GZZLUOXC", "Oxford Circus", 0, "Bakerloo Central Victoria", "51.515224", "-0.141903");
        stop("940GZZLUKSX", "King's Cross St. Pancras", 0, "Circle Hammersmith Metropolitan Northern Piccadilly Victoria", "51.530312", "-0.123441");
        stop("940GZZLUWLO", "Waterloo", 0, "Bakerloo Jubilee Northern Waterloo", "51.503299", "-0.114780");
        stop("940GZZLUCTN", "Camden Town", 0, "Northern", "51.539292", "-0.142740");
        stop("940GZZDLCGT", "Canning Town", 1, "DLR", "51.514127", "0.008101");
        stop("940GZZDLBNK", "Bank DLR", 1, "DLR", "51.513347", "-0.088943");
        stop("940GZZDLGRE", "Cutty Sark", 1, "DLR", "51.482060", "-0.010500");
        stop("910GSTFD", "Stratford", 2, "TfL-Rail", "51.541895", "-0.003397");
        stop("910GLIVST", "Liverpool Street", 2, "TfL-Rail", "51.517991", "-0.081426");
        stop("910GILFORD", "Ilford", 2, "TfL-Rail", "51.559117", "0.068577");
        stop("910GHGHI", "Highbury & Islington", 3, "Overground", "51.546087", "-0.103679");
        stop("910GCLPHMJ1", "Clapham Junction", 3, "Overground", "51.464188", "-0.170293");
        stop("910GSHRDHST", "Shoreditch High Street", 3, "Overground", "51.523375", "-0.075246");
        stop("930GWSM", "Westminster Pier", 4, "RB1 RB2", "51.501711", "-0.123571");
        stop("930GTOW", "Tower Millennium Pier", 4, "RB1 RB2 RB6", "51.507424", "-0.079534");
        stop("930GBSP", "Bankside Pier", 4, "RB6", "51.507802", "-0.098900");
        stop("73805", "Oxford Circus Station", 5, "8 25 55 73", "51.515041", "-0.141090");
        stop("52240", "Trafalgar Square", 5, "6 9 12 15 23 139", "51.507360", "-0.127940");
        stop("47001", "Waterloo Station", 5, "1 59 68 168 176", "51.503820", "-0.113090");
        stop("71541", "Camden Town Station", 5, "24 27 29 31 134 168", "51.539580", "-0.142910");

        tube("Bakerloo", 4, "Harrow & Wealdstone", "Northbound", "Elephant & Castle", "Southbound");
        tube("Central", 3, "West Ruislip", "Westbound", "Epping", "Eastbound");
        tube("Victoria", 2, "Walthamstow Central", "Northbound", "Brixton", "Southbound");
        tube("Circle", 8, "Edgware Road", "Westbound", "Hammersmith", "Eastbound");
        tube("Hammersmith", 8, "Hammersmith", "Westbound", "Barking", "Eastbound");
        tube("Metropolitan", 6, "Amersham", "Westbound", "Aldgate", "Eastbound");
        tube("Northern", 3, "Edgware", "Northbound", "Morden", "Southbound");
        tube("Piccadilly", 3, "Heathrow Terminal 5", "Westbound", "Cockfosters", "Eastbound");
        tube("Jubilee", 3, "Stanmore", "Northbound", "Stratford", "Southbound");
        tube("Waterloo", 5, "Bank", "Eastbound", "Waterloo", "Westbound");
        line("DLR", 4, "Bank", "Lewisham");
        line("TfL-Rail", 10, "Shenfield", "Liverpool Street");
        line("Overground", 7, "Clapham Junction", "Highbury & Islington");
        line("RB1", 20, "North Greenwich", "Embankment");
        line("RB2", 30, "Putney", "Tower");
        line("RB6", 0, "Putney", "Blackfriars");
        line("1", 10, "Canada Water", "Tottenham Court Road");
        line("6", 8, "Willesden", "Aldwych");
        line("8", 10, "Victoria", "Bow Church");
        line("9", 10, "Hammersmith", "Aldwych");
        line("12", 7, "Dulwich", "Oxford Circus");
        line("15", 9, "Blackwall", "Trafalgar Square");
        line("23", 10, "Westbourne Park", "Liverpool Street");
        line("24", 8, "Pimlico", "Hampstead Heath");
        line("25", 8, "Ilford", "Holborn Circus");
        line("27", 11, "Chiswick", "Chalk Farm");
        line("29", 7, "Wood Green", "Trafalgar Square");
        line("31", 10, "White City", "Camden Town");
        line("55", 9, "Leyton Baker's Arms", "Oxford Circus");
        line("59", 8, "Streatham Hill", "King's Cross");
        line("68", 9, "West Norwood", "Euston");
        line("73", 6, "Stoke Newington", "Oxford Circus");
        line("134", 9, "North Finchley", "Warren Street");
        line("139", 12, "West Hampstead", "Waterloo");
        line("168", 10, "Old Kent Road", "Hampstead Heath");
        line("176", 11, "Penge", "Tottenham Court Road");
    }

    /** Service codes of the app's timetables; N29 is left out on purpose (no image: 404). */
    static final List<String> TIMETABLE_CODES = Arrays.asList(
            "BAKERLOO", "NORTHERN", "VICTORIA", "DLR", "TFLRAIL", "OVERGROUND", "RB1", "73", "168");

    /** Service-map names by style id; several for tube and bus, one for the others. */
    static final String[][] SERVICE_MAPS = {
            {"Tube map", "Step-free Tube guide"},
            {"DLR map"},
            {"TfL Rail map"},
            {"London Overground map"},
            {"River Bus map"},
            {"Central London bus map", "North London bus map", "South London bus map"},
    };

    static final String[] NEWS_TOPICS = {"engineering works this weekend", "new timetable from Monday",
            "step-free access extended", "changes to night services", "fares for the coming year"};

    // ----------------------------------------------------------------------------- the server

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final long startedAt = System.currentTimeMillis();
    private final Map<String, AtomicInteger> reportCounts = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final AtomicInteger lastUserId = new AtomicInteger();
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private final List<String> requestModes = new CopyOnWriteArrayList<>();
    private volatile int failureStatus;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on localhost at the given port (0: any free port, see getPort). */
    public static ApiServer start(int port) {
        try {
            ApiServer apiServer = new ApiServer(port);
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new UncheckedIOException("API server can't listen on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The port of a base URL such as the app's api_base_url. */
    public static int portOf(String baseUrl) {
        URI uri = URI.create(baseUrl);
        return uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
    }

    /** The push tokens received by user registrations, oldest first. */
    public List<String> getTokens() {
        return new ArrayList<>(tokens);
    }

    /** The request modes (normal, refresh, retry) received by time-list requests, oldest first. */
    public List<String> getRequestModes() {
        return new ArrayList<>(requestModes);
    }

    /**
     * From now on every request (API and files) answers this HTTP status with an ErrorResponse
     * body; 0 answers normally again.
     */
    public void setFailureStatus(int status) {
        failureStatus = status;
    }

    /** Runs the server alone: java apiserver.ApiServer [port] (8089 by default). */
    public static void main(String[] args) throws InterruptedException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API server on http://localhost:" + apiServer.getPort() + "/");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------------------- routing

    private static final Pattern STOP_PATH = Pattern.compile("/stops/([^/]+)/(times|schedules|incidents|reports)");
    private static final Pattern ARTICLE_PATH = Pattern.compile("/news/(\\d+)");
    private static final Pattern NEWS_IMAGE_PATH = Pattern.compile("/news/(images|thumbs)/(\\d+)\\.png");
    private static final Pattern SERVICE_MAP_PATH = Pattern.compile("/servicemaps/(\\d+)_(\\d+)(_thumb)?\\.png");
    private static final Pattern TIMETABLE_PATH = Pattern.compile("/timetables/([^/]+)/(inbound|outbound)\\.png",
            Pattern.CASE_INSENSITIVE);

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (failureStatus != 0) {
                sendError(exchange, failureStatus, "Failure set by the test");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            boolean get = "GET".equals(method) || "HEAD".equals(method);
            Matcher m;
            if ((m = STOP_PATH.matcher(path)).matches()) {
                String code = m.group(1);
                switch (m.group(2)) {
                    case "times":
                        if (get) {
                            times(exchange, code, params);
                            return;
                        }
                        break;
                    case "schedules":
                        if (get) {
                            schedules(exchange, code);
                            return;
                        }
                        break;
                    case "incidents":
                        if (get) {
                            sendJson(exchange, obj("incidents", incidents(code)));
                            return;
                        }
                        break;
                    default:
                        if (get) {
                            sendJson(exchange, obj("codStop", code, "city", "london", "value", reportCount(code).get()));
                            return;
                        } else if ("POST".equals(method)) {
                            sendReport(exchange, code, parse(readBody(exchange)));
                            return;
                        }
                }
                sendError(exchange, 405, "Method not allowed");
            } else if (path.equals("/news") && get) {
                news(exchange, params);
            } else if (path.equals("/servicemaps") && get) {
                sendJson(exchange, serviceMaps(baseUrl(exchange)));
            } else if (path.equals("/users") && "POST".equals(method)) {
                user(exchange, parse(readBody(exchange)));
            } else if ((m = ARTICLE_PATH.matcher(path)).matches() && get) {
                article(exchange, Integer.parseInt(m.group(1)));
            } else if ((m = NEWS_IMAGE_PATH.matcher(path)).matches() && get) {
                int id = Integer.parseInt(m.group(2));
                if (id < 1 || id > NEWS_COUNT || !hasImage(id)) {
                    sendError(exchange, 404, "No image for news " + id);
                } else if (m.group(1).equals("images")) {
                    sendPng(exchange, 640, 360, 0x4A5568);
                } else {
                    sendPng(exchange, 160, 90, 0x4A5568);
                }
            } else if ((m = SERVICE_MAP_PATH.matcher(path)).matches() && get) {
                int style = Integer.parseInt(m.group(1));
                int index = Integer.parseInt(m.group(2));
                if (style >= SERVICE_MAPS.length || index >= SERVICE_MAPS[style].length) {
                    sendError(exchange, 404, "No service map " + style + "_" + index);
                } else {
                    // Maps may be redrawn, so clients are asked to check again before reusing one.
                    exchange.getResponseHeaders().set("Cache-Control", "no-cache");
                    if (m.group(3) != null) {
                        sendPng(exchange, 200, 150, COLOURS[style]);
                    } else {
                        sendPng(exchange, 1200, 900, COLOURS[style]);
                    }
                }
            } else if ((m = TIMETABLE_PATH.matcher(path)).matches() && get) {
                String code = m.group(1).toUpperCase(Locale.ROOT);
                if (TIMETABLE_CODES.contains(code)) {
                    sendPng(exchange, 600, 800, m.group(2).equalsIgnoreCase("inbound") ? 0x2E7D32 : 0x1565C0);
                } else {
                    sendError(exchange, 404, "No timetable for " + code);
                }
            } else {
                sendError(exchange, 404, "Not found: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    // --------------------------------------------------------------------------- the answers

    private void times(HttpExchange exchange, String code, Map<String, String> params) throws IOException {
        if (params.containsKey("mode")) {
            requestModes.add(params.get("mode"));
        }
        if ("910GILFORD".equals(code)) {
            sendJson(exchange, obj("error", 1, "busStop", null, "times", new ArrayList<>()));
            return;
        }
        StopData stop = STOPS.get(code);
        List<Map<String, Object>> times = new ArrayList<>();
        if (stop != null) {
            long now = System.currentTimeMillis();
            for (Departure departure : departures(stop, now)) {
                long minutes = (departure.epochMinute * 60000L - now) / 60000L;
                times.add(obj("type", stop.style, "service", departure.line, "destination", departure.destination,
                        "platform", departure.platform, "time", minutes == 0 ? "Due" : minutes + " min"));
            }
        }
        sendJson(exchange, obj("error", 0, "busStop", stop == null ? null : stopJson(stop), "times", times));
    }

    private void schedules(HttpExchange exchange, String code) throws IOException {
        if ("910GILFORD".equals(code)) {
            sendError(exchange, 500, "Schedules unavailable for " + code);
            return;
        }
        StopData stop = STOPS.get(code);
        List<Map<String, Object>> times = new ArrayList<>();
        if (stop != null) {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            format.setTimeZone(LONDON);
            for (Departure departure : departures(stop, System.currentTimeMillis())) {
                long departs = departure.epochMinute * 60000L;
                times.add(obj("routeId", departure.line, "routeShortName", departure.line, "type", stop.style,
                        "tripId", departure.line + "-" + departure.direction + "-" + departure.epochMinute,
                        "stopSequence", departure.sequence, "arrivalTime", format.format(new Date(departs - 30000L)),
                        "departureTime", format.format(new Date(departs)), "destination", departure.destination));
            }
        }
        sendJson(exchange, obj("busStop", stop == null ? null : stopJson(stop), "times", times));
    }

    static final class Departure {
        final String line, destination, platform;
        final int direction, sequence;
        final long epochMinute;

        Departure(String line, int direction, String destination, String platform, int sequence, long epochMinute) {
            this.line = line;
            this.direction = direction;
            this.destination = destination;
            this.platform = platform;
            this.sequence = sequence;
            this.epochMinute = epochMinute;
        }
    }

    /**
     * The next departures after now from each line of the stop, both directions (a direction whose
     * destination is this stop is left out), soonest first. A line leaves the stop every headway
     * minutes, shifted by an offset computed from the stop, line and direction. Rail styles get a
     * platform: the n-th line direction of the stop leaves from platform n.
     */
    static List<Departure> departures(StopData stop, long now) {
        List<Departure> departures = new ArrayList<>();
        long firstMinute = (now + 59999L) / 60000L;
        int platform = 0;
        for (String name : stop.lines.split(" ")) {
            Line line = LINES.get(name);
            for (int direction = 0; direction < 2; direction++) {
                String destination = line.destinations[direction];
                if (stop.name.equals(destination) || stop.name.startsWith(destination + " ")) {
                    continue;
                }
                platform++;
                if (line.headway == 0) {
                    continue;
                }
                int offset = Math.floorMod((stop.code + name + direction).hashCode(), line.headway);
                long minute = firstMinute + Math.floorMod(-(firstMinute + offset), (long) line.headway);
                for (int i = 0; i < DEPARTURES_PER_DIRECTION; i++, minute += line.headway) {
                    departures.add(new Departure(name, direction, destination,
                            platformText(stop.style, line, direction, platform, minute * 60000L - now), platform, minute));
                }
            }
        }
        departures.sort((a, b) -> Long.compare(a.epochMinute, b.epochMinute));
        return departures;
    }

    private static String platformText(int style, Line line, int direction, int platform, long wait) {
        switch (style) {
            case 0:
                return line.bounds[direction] + " - Platform " + platform;
            case 1:
            case 2:
                return "Platform " + platform;
            case 3:
                // Overground platforms are announced about twenty minutes ahead
                return wait > 20 * 60000L ? "Platform Unknown" : "Platform " + platform;
            default:
                return null;
        }
    }

    private static Map<String, Object> stopJson(StopData stop) {
        return obj("name", stop.name, "lines", stop.lines, "latitude", stop.latitude, "longitude", stop.longitude,
                "code", stop.code, "style", stop.style);
    }

    /** Trafalgar Square's closure, from the start of today (London) for three days; none elsewhere. */
    static List<Map<String, Object>> incidents(String code) {
        List<Map<String, Object>> incidents = new ArrayList<>();
        StopData stop = STOPS.get(code);
        if ("52240".equals(code)) {
            Calendar today = Calendar.getInstance(LONDON);
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long start = today.getTimeInMillis() / 1000L;
            String routes = stop.lines.replace(" ", ", ");
            int last = routes.lastIndexOf(", ");
            routes = routes.substring(0, last) + " and" + routes.substring(last + 1);
            incidents.add(obj("createdAt", start, "startAt", start, "endAt", start + 3 * 24 * 3600L,
                    "title", stop.name + ": stop closed",
                    "description", "Routes " + routes + " do not call at " + stop.name + " (stop " + code
                            + ") while works take place. Use the stops in Cockspur Street.",
                    "transport", TRANSPORTS[stop.style]));
        }
        return incidents;
    }

    private AtomicInteger reportCount(String code) {
        return reportCounts.computeIfAbsent(code, c -> new AtomicInteger());
    }

    private void sendReport(HttpExchange exchange, String code, Map<String, String> form) throws IOException {
        String message = form.get("message");
        boolean saved = message != null && !message.isEmpty();
        if (saved) {
            reportCount(code).incrementAndGet();
        }
        sendJson(exchange, obj("saved", saved));
    }

    /** News item id (1 to NEWS_COUNT, the highest newest) published some hours before the start. */
    private long publishedAt(int id) {
        return startedAt / 1000L - 600L - (NEWS_COUNT - id) * 9 * 3600L;
    }

    private static String newsTitle(int id) {
        // id mod 6 and id mod 5 together tell the ids 1 to 25 apart
        String topic = NEWS_TOPICS[id % NEWS_TOPICS.length];
        return TRANSPORTS[id % TRANSPORTS.length] + ": " + Character.toUpperCase(topic.charAt(0)) + topic.substring(1);
    }

    private static String newsDescription(int id) {
        return "What changes for " + TRANSPORTS[id % TRANSPORTS.length] + " passengers: "
                + NEWS_TOPICS[id % NEWS_TOPICS.length] + ". Read on for the details.";
    }

    /** Every fourth item comes without an image. */
    private static boolean hasImage(int id) {
        return id % 4 != 0;
    }

    private void news(HttpExchange exchange, Map<String, String> params) throws IOException {
        int page;
        try {
            page = Integer.parseInt(params.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            sendError(exchange, 400, "Pages start at 1");
            return;
        }
        String base = baseUrl(exchange);
        List<Map<String, Object>> news = new ArrayList<>();
        for (int i = (page - 1) * NEWS_PAGE_SIZE; i < page * NEWS_PAGE_SIZE && i < NEWS_COUNT; i++) {
            int id = NEWS_COUNT - i;
            news.add(obj("id", id, "image", hasImage(id) ? base + "news/images/" + id + ".png" : null,
                    "imageThumbnail", hasImage(id) ? base + "news/thumbs/" + id + ".png" : null,
                    "title", newsTitle(id), "description", newsDescription(id),
                    "publishedAt", publishedAt(id), "url", base + "news/" + id));
        }
        sendJson(exchange, obj("news", news));
    }

    private void article(HttpExchange exchange, int id) throws IOException {
        if (id < 1 || id > NEWS_COUNT) {
            sendError(exchange, 404, "No news " + id);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEEE d MMMM yyyy, HH:mm", Locale.UK);
        format.setTimeZone(LONDON);
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(newsTitle(id)) + "</title></head>\n<body>\n"
                + "<h1>" + escape(newsTitle(id)) + "</h1>\n"
                + "<p><small>" + format.format(new Date(publishedAt(id) * 1000L)) + "</small></p>\n"
                + (hasImage(id) ? "<img src=\"images/" + id + ".png\" alt=\"\" style=\"width:100%\">\n" : "")
                + "<p>" + escape(newsDescription(id)) + "</p>\n"
                + "</body></html>\n";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static List<Map<String, Object>> serviceMaps(String base) {
        List<Map<String, Object>> services = new ArrayList<>();
        for (int style = 0; style < SERVICE_MAPS.length; style++) {
            List<Map<String, Object>> maps = new ArrayList<>();
            for (int i = 0; i < SERVICE_MAPS[style].length; i++) {
                String file = base + "servicemaps/" + style + "_" + i;
                maps.add(obj("name", obj("en", SERVICE_MAPS[style][i]), "thumbUrl", file + "_thumb.png",
                        "imgUrl", file + ".png"));
            }
            services.add(obj("serviceId", style, "maps", maps));
        }
        return services;
    }

    private void user(HttpExchange exchange, Map<String, String> form) throws IOException {
        String token = form.get("token");
        if (token == null || token.isEmpty()) {
            sendError(exchange, 400, "A token is required");
            return;
        }
        tokens.add(token);
        String key = form.getOrDefault("deviceId", token);
        String userId = userIds.computeIfAbsent(key, k -> "user-" + lastUserId.incrementAndGet());
        sendJson(exchange, obj("userId", userId));
    }

    // ------------------------------------------------------------------------------- helpers

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The base URL the client used (from its Host header), for the addresses in the answers. */
    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + getPort()) + "/";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void sendError(HttpExchange exchange, int status, String description) throws IOException {
        byte[] body = gson.toJson(obj("errorCode", status, "description", description)).getBytes(StandardCharsets.UTF_8);
        send(exchange, status, "application/json; charset=utf-8", body);
    }

    private void sendPng(HttpExchange exchange, int width, int height, int rgb) throws IOException {
        send(exchange, 200, "image/png", png(width, height, rgb));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A plain placeholder PNG: the colour rgb with a darker frame and a lighter band across the
     * middle (8-bit RGB, no filtering).
     */
    static byte[] png(int width, int height, int rgb) {
        int border = Math.max(2, Math.min(width, height) / 20);
        int dark = (rgb >> 1) & 0x7F7F7F;
        int light = rgb + ((0xFFFFFF - rgb) >> 1 & 0x7F7F7F);
        byte[] raw = new byte[height * (1 + width * 3)];
        int p = 0;
        for (int y = 0; y < height; y++) {
            raw[p++] = 0;
            for (int x = 0; x < width; x++) {
                boolean frame = x < border || y < border || x >= width - border || y >= height - border;
                boolean band = Math.abs(y - height / 2) < height / 10;
                int c = frame ? dark : band ? light : rgb;
                raw[p++] = (byte) (c >> 16);
                raw[p++] = (byte) (c >> 8);
                raw[p++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;  // bit depth
        header[9] = 2;  // colour type RGB
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.writeBytes(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        putInt(crcBytes, 0, (int) crc.getValue());
        out.writeBytes(crcBytes);
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 24);
        bytes[at + 1] = (byte) (value >>> 16);
        bytes[at + 2] = (byte) (value >>> 8);
        bytes[at + 3] = (byte) value;
    }
}
