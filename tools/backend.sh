#!/bin/bash
# The app's Parse backend on this machine: PostgreSQL (Debian's package) and parse-server (npm,
# installed into backend/ from its package-lock.json), serving http://127.0.0.1:1337/parse/.
#   bash tools/backend.sh start    install what is missing, start both, wait, seed backend/seed/
#   bash tools/backend.sh stop     stop parse-server and the PostgreSQL cluster
#   bash tools/backend.sh status   say whether parse-server answers
# The app id and client key match src/main/res/values/parse.xml.
set -euo pipefail
cd "$(dirname "$0")/../backend"

APP_ID=booster-professor
CLIENT_KEY=booster-client-key
MASTER_KEY=booster-master-key
PORT=1337
SERVER_URL="http://127.0.0.1:$PORT/parse"
DB_USER=parse
DB_PASS=parse
DB_NAME=booster
RUN_DIR=run
PID_FILE=$RUN_DIR/parse-server.pid
LOG_FILE=$RUN_DIR/parse-server.log

answers() {
    curl -fsS -m 2 "$SERVER_URL/health" 2>/dev/null | grep -q '"ok"'
}

# The first PostgreSQL cluster, as "version name".
cluster() {
    pg_lsclusters -h | awk 'NR == 1 { print $1, $2 }'
}

start_postgres() {
    if ! command -v pg_lsclusters > /dev/null || [ -z "$(cluster)" ]; then
        export DEBIAN_FRONTEND=noninteractive
        apt-get install -y -qq postgresql > /dev/null || { apt-get update -qq && apt-get install -y -qq postgresql > /dev/null; }
    fi
    # shellcheck disable=SC2046
    set -- $(cluster)
    pg_ctlcluster "$1" "$2" status > /dev/null 2>&1 || pg_ctlcluster "$1" "$2" start
    su postgres -c "psql -q -v ON_ERROR_STOP=1 -v user=$DB_USER -v pass=$DB_PASS -v db=$DB_NAME" <<'SQL'
SELECT format('CREATE ROLE %I LOGIN PASSWORD %L', :'user', :'pass')
 WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'user')\gexec
SELECT format('CREATE DATABASE %I OWNER %I', :'db', :'user')
 WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = :'db')\gexec
SQL
}

start_parse() {
    [ -x node_modules/.bin/parse-server ] || npm ci --no-audit --no-fund --loglevel=error
    mkdir -p "$RUN_DIR"
    if ! answers; then
        setsid nohup node_modules/.bin/parse-server --appId "$APP_ID" --clientKey "$CLIENT_KEY" \
            --masterKey "$MASTER_KEY" --serverURL "$SERVER_URL" --host 127.0.0.1 --port "$PORT" \
            --mountPath /parse \
            --databaseURI "postgres://$DB_USER:$DB_PASS@127.0.0.1:5432/$DB_NAME" \
            > "$LOG_FILE" 2>&1 < /dev/null &
        echo $! > "$PID_FILE"
        for _ in $(seq 60); do
            answers && break
            sleep 1
        done
        answers || { tail -20 "$LOG_FILE"; echo "parse-server did not answer at $SERVER_URL" >&2; exit 1; }
    fi
    PARSE_SERVER_URL="$SERVER_URL" PARSE_APP_ID="$APP_ID" PARSE_MASTER_KEY="$MASTER_KEY" node seed.js
    echo "parse-server answers at $SERVER_URL/"
}

case "${1:-}" in
start)
    start_postgres
    start_parse
    ;;
stop)
    if [ -f "$PID_FILE" ]; then
        kill "$(cat "$PID_FILE")" 2>/dev/null || true
        rm -f "$PID_FILE"
    fi
    if command -v pg_lsclusters > /dev/null && [ -n "$(cluster)" ]; then
        # shellcheck disable=SC2046
        set -- $(cluster)
        pg_ctlcluster "$1" "$2" stop 2>/dev/null || true
    fi
    ;;
status)
    if answers; then echo "parse-server answers at $SERVER_URL/"; else echo "parse-server is down"; exit 3; fi
    ;;
*)
    echo "usage: $0 start|stop|status" >&2
    exit 2
    ;;
esac
