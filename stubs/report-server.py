#!/usr/bin/env python3
"""Stand-in for the maker's report server (https://reports.example/api/), which can't be had here.

GET /api/apps.php answers {"apps": [...]} built from apps.json beside this file; GET /icons/NAME
serves the icons in icons/. POST /api/view.php and /api/error.php take URL-encoded forms: each
decoded form is appended as one JSON line to the log file (argument 3) and printed.
Usage: report-server.py CERT KEY LOG [PORT]"""
import json, os, ssl, sys
from http.server import HTTPServer, BaseHTTPRequestHandler
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
CERT, KEY, LOG = sys.argv[1:4]
PORT = int(sys.argv[4]) if len(sys.argv) > 4 else 443


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if self.path == "/api/apps.php":
            with open(os.path.join(HERE, "apps.json")) as f:
                apps = json.load(f)
            self.answer(200, json.dumps({"apps": apps}).encode(), "application/json")
        elif self.path.startswith("/icons/") and "/" not in self.path[7:] and \
                os.path.isfile(os.path.join(HERE, "icons", self.path[7:])):
            with open(os.path.join(HERE, "icons", self.path[7:]), "rb") as f:
                self.answer(200, f.read(), "image/png")
        else:
            self.answer(404, b"not found", "text/plain")

    def do_POST(self):
        if self.path not in ("/api/view.php", "/api/error.php"):
            return self.answer(404, b"not found", "text/plain")
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        line = json.dumps({"report": self.path[5:-4], **form})
        with open(LOG, "a") as f:
            f.write(line + "\n")
        print(line, flush=True)
        self.answer(200, b"ok", "text/plain")


server = HTTPServer(("127.0.0.1", PORT), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(CERT, KEY)
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
