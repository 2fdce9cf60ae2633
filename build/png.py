#!/usr/bin/env python3
"""Writes a placeholder PNG: one solid shape (rect, round or ring) in one colour on a transparent ground.
Usage: png.py OUT.png SIZE SHAPE RRGGBB  (SIZE as WxH or N)"""
import struct, sys, zlib
out, size, shape, colour = sys.argv[1:5]
w, h = (int(v) for v in (size.split('x') if 'x' in size else (size, size)))
r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))
rows = []
for y in range(h):
    row = bytearray([0])
    for x in range(w):
        dx, dy = (x + 0.5 - w / 2) / (w / 2), (y + 0.5 - h / 2) / (h / 2)
        d = dx * dx + dy * dy
        inside = shape == 'rect' or (shape == 'round' and d <= 1) or (shape == 'ring' and 0.55 <= d <= 1)
        row += bytes([r, g, b, 255 if inside else 0])
    rows.append(bytes(row))
def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) \
    + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b'')
open(out, 'wb').write(png)
