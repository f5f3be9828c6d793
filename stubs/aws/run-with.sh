#!/usr/bin/env bash
# Starts the AWS stand-in (node server.js, 127.0.0.1:4566-4568), waits for it, runs the command
# given, then stops the stand-in and exits with the command's status.
#   stubs/aws/run-with.sh mvn -B test
# Runs `npm ci` in stubs/aws first when its packages are missing. A stand-in already listening on
# 4566 is used as it is.
set -u
here="$(cd "$(dirname "$0")" && pwd)"
up() { (exec 3<>/dev/tcp/127.0.0.1/4566) 2>/dev/null; }
pid=""
[ -d "$here/node_modules" ] || (cd "$here" && npm ci --no-audit --no-fund) || exit 1
if ! up; then
    node "$here/server.js" > "${TMPDIR:-/tmp}/aws-standin.log" 2>&1 &
    pid=$!
    for _ in $(seq 1 100); do
        up && break
        kill -0 "$pid" 2>/dev/null || { cat "${TMPDIR:-/tmp}/aws-standin.log"; exit 1; }
        sleep 0.2
    done
    up || { echo "AWS stand-in did not start" >&2; kill "$pid"; exit 1; }
fi
"$@"
status=$?
if [ -n "$pid" ]; then
    kill "$pid" 2>/dev/null
    wait "$pid" 2>/dev/null
fi
exit $status
