#!/bin/bash
# Builds the native stand-in (stubs/native/engine.c) into each library that System.loadLibrary names.
set -e
cd "$(dirname "$0")"
mkdir -p target/native
for lib in vpncomm mnacloudsdk TDataMaster; do
  gcc -shared -fPIC -O1 -I"$1/include" -I"$1/include/linux" -o target/native/lib$lib.so stubs/native/engine.c
done
