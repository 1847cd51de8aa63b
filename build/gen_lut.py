#!/usr/bin/env python3
"""Writes assets/lut/<FilterType>.jpg (512x512 colour lookup tables: 64 blue steps as an 8x8 grid of
64x64 red/green tiles, red along x and green along y of each tile) and assets/lut-preview/<name>.jpg
(a 128x128 test picture through the table). DEFAULT is the identity table; the others are simple
colour grades. Needs numpy and the ffmpeg program."""
import os, re, subprocess, sys
import numpy as np

ROOT = sys.argv[1] if len(sys.argv) > 1 else '.'
names = re.findall(r'^    ([A-Z_]+),?$', open(os.path.join(ROOT, 'src/main/java/app/media/FilterType.java')).read(), re.M)

def identity():
    y, x = np.mgrid[0:512, 0:512]
    r = (x % 64) / 63.0
    g = (y % 64) / 63.0
    b = ((y // 64) * 8 + (x // 64)) / 63.0
    return np.stack([r, g, b], axis=-1)

def luma(c):
    return c[..., 0:1] * 0.299 + c[..., 1:2] * 0.587 + c[..., 2:3] * 0.114

def sat(c, s):
    return luma(c) + (c - luma(c)) * s

def contrast(c, k):
    return (c - 0.5) * k + 0.5

def tone(c, shadow, highlight, amount=0.25):
    l = luma(c)
    return c + (np.array(shadow) - 0.5) * (1 - l) * amount * 2 + (np.array(highlight) - 0.5) * l * amount * 2

def mul(c, m):
    return c * np.array(m)

def fade(c, f):
    return c * (1 - f) + f * 0.5 * (1 - c) * 0 + f * 0.12

def mono(c):
    return np.repeat(luma(c), 3, axis=-1)

def sepia(c):
    m = np.array([[0.393, 0.769, 0.189], [0.349, 0.686, 0.168], [0.272, 0.534, 0.131]])
    return c @ m.T

G = {
    'DEFAULT': lambda c: c,
    'WARM': lambda c: mul(c, [1.08, 1.0, 0.88]),
    'COOL': lambda c: mul(c, [0.9, 1.0, 1.1]),
    'VIVID': lambda c: contrast(sat(c, 1.45), 1.1),
    'MUTED': lambda c: sat(c, 0.6),
    'BRIGHT': lambda c: c * 0.85 + 0.15,
    'DARK': lambda c: c ** 1.4,
    'CONTRAST': lambda c: contrast(c, 1.35),
    'SOFT': lambda c: contrast(c, 0.8),
    'FADE': lambda c: fade(sat(c, 0.85), 0.18),
    'MONO': mono,
    'NOIR': lambda c: contrast(mono(c), 1.5),
    'SEPIA': sepia,
    'VINTAGE': lambda c: fade(mul(sat(c, 0.7), [1.05, 1.0, 0.85]), 0.12),
    'RETRO': lambda c: tone(sat(c, 0.8), [0.5, 0.45, 0.6], [0.6, 0.55, 0.4]),
    'SUNSET': lambda c: tone(c, [0.45, 0.4, 0.6], [0.7, 0.5, 0.35]),
    'GOLDEN': lambda c: mul(c, [1.1, 1.02, 0.8]),
    'ROSE': lambda c: mul(c, [1.08, 0.94, 1.0]),
    'PINK': lambda c: tone(c, [0.6, 0.45, 0.55], [0.6, 0.5, 0.55]),
    'LAVENDER': lambda c: mul(sat(c, 0.8), [1.0, 0.93, 1.1]),
    'PURPLE': lambda c: mul(c, [1.05, 0.85, 1.12]),
    'BLUE': lambda c: mul(c, [0.85, 0.95, 1.15]),
    'TEAL': lambda c: tone(c, [0.35, 0.55, 0.58], [0.55, 0.55, 0.5]),
    'MINT': lambda c: mul(c, [0.92, 1.08, 1.0]),
    'GREEN': lambda c: mul(c, [0.9, 1.12, 0.9]),
    'FOREST': lambda c: contrast(mul(sat(c, 0.9), [0.9, 1.05, 0.88]), 1.1),
    'OLIVE': lambda c: mul(sat(c, 0.75), [1.0, 1.02, 0.8]),
    'LEMON': lambda c: mul(c, [1.05, 1.05, 0.8]),
    'AMBER': lambda c: tone(c, [0.55, 0.45, 0.35], [0.65, 0.55, 0.4]),
    'ORANGE': lambda c: mul(c, [1.12, 0.98, 0.82]),
    'RED': lambda c: mul(c, [1.15, 0.92, 0.92]),
    'CRIMSON': lambda c: contrast(mul(c, [1.12, 0.88, 0.9]), 1.15),
    'AQUA': lambda c: mul(c, [0.85, 1.05, 1.1]),
    'SKY': lambda c: c * 0.9 + np.array([0.02, 0.06, 0.12]),
    'OCEAN': lambda c: tone(c, [0.35, 0.45, 0.65], [0.5, 0.55, 0.6]),
    'NIGHT': lambda c: mul(c ** 1.3, [0.8, 0.9, 1.15]),
    'DAWN': lambda c: tone(c * 0.9 + 0.08, [0.5, 0.45, 0.6], [0.65, 0.55, 0.5]),
    'DUSK': lambda c: tone(c ** 1.15, [0.45, 0.4, 0.65], [0.6, 0.45, 0.45]),
    'AUTUMN': lambda c: mul(sat(c, 1.15), [1.1, 0.95, 0.78]),
    'SPRING': lambda c: mul(c * 0.9 + 0.08, [1.02, 1.08, 0.95]),
    'SUMMER': lambda c: contrast(mul(sat(c, 1.2), [1.06, 1.03, 0.92]), 1.05),
    'WINTER': lambda c: mul(sat(c, 0.7) * 0.9 + 0.08, [0.92, 0.98, 1.1]),
    'CINEMA': lambda c: contrast(tone(c, [0.35, 0.52, 0.55], [0.65, 0.55, 0.42], 0.3), 1.1),
    'MATTE': lambda c: contrast(c, 0.85) * 0.9 + 0.07,
    'CHROME': lambda c: contrast(sat(c, 1.2), 1.2),
    'EMERALD': lambda c: tone(c, [0.4, 0.6, 0.45], [0.5, 0.6, 0.5]),
    'COPPER': lambda c: mul(mono(c), [1.15, 0.85, 0.6]),
}

def test_picture(size=128):
    y, x = np.mgrid[0:size, 0:size] / (size - 1.0)
    hue = x * 6.0
    c = np.stack([np.clip(np.abs(hue - 3) - 1, 0, 1), np.clip(2 - np.abs(hue - 2), 0, 1), np.clip(2 - np.abs(hue - 4), 0, 1)], -1)
    c = c * (1 - y[..., None]) + y[..., None] * 0.5 * (1 - y[..., None]) + (y[..., None] ** 2) * 0.9
    return np.clip(c, 0, 1)

def write_jpeg(path, rgb):
    data = (np.clip(rgb, 0, 1) * 255 + 0.5).astype(np.uint8)
    h, w = data.shape[:2]
    subprocess.run(['ffmpeg', '-loglevel', 'error', '-y', '-f', 'rawvideo', '-pix_fmt', 'rgb24', '-s', '%dx%d' % (w, h),
                    '-i', '-', '-frames:v', '1', '-pix_fmt', 'yuvj444p', '-q:v', '4', path], input=data.tobytes(), check=True)

def apply_lut(lut, img):
    q = np.clip(np.round(img * 63), 0, 63).astype(int)
    r, g, b = q[..., 0], q[..., 1], q[..., 2]
    return lut[(b // 8) * 64 + g, (b % 8) * 64 + r]

base = identity()
picture = test_picture()
for d in ('lut', 'lut-preview'):
    os.makedirs(os.path.join(ROOT, 'src/main/assets', d), exist_ok=True)
for name in names:
    lut = np.clip(G[name](base), 0, 1)
    write_jpeg(os.path.join(ROOT, 'src/main/assets/lut', name + '.jpg'), lut)
    write_jpeg(os.path.join(ROOT, 'src/main/assets/lut-preview', name + '.jpg'), apply_lut(lut, picture))
print(len(names), 'tables')
