#!/usr/bin/env python3
"""Copies the sources that build into target/src: src/main/java and stubs/, less the files that build-excludes.txt
names. Each line there is an Ant-style pattern (relative to src/main/java) of files that stay out; a line starting
with + takes matching files back in (a class of another version joined into the program)."""
import os, re, shutil, sys
root = sys.argv[1]; out = os.path.join(root, 'target', 'src')
def rx(p):
    p = re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*').replace(r'\?', '[^/]')
    return re.compile(p + '$')
ex, inc = [], []
for line in open(os.path.join(root, 'build-excludes.txt')):
    line = line.strip()
    if not line or line.startswith('#'): continue
    (inc if line.startswith('+') else ex).append(rx(line.lstrip('+').strip()))
shutil.rmtree(out, ignore_errors=True)
for base, keep in ((os.path.join(root, 'src/main/java'), True), (os.path.join(root, 'stubs'), False)):
    for d, _, files in os.walk(base):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), base)
            if keep and any(r.match(rel) for r in ex) and not any(r.match(rel) for r in inc): continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(out, rel))
